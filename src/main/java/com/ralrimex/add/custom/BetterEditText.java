/*
 * Extends the AppCompat EditText with two opt-in behaviours: one listener that hears every
 * selection change, and a switch that removes the action menus and turns away cut, copy, paste and
 * paste-as-plain-text commands. Once disableCutCopyPasteAction has run, onTextContextMenuItem
 * checks the flag on every menu or keyboard command, and nothing ever turns it back off.
 */
package com.ralrimex.add.custom;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * EditText that reports cursor moves and can refuse cut, copy and paste.
 */
public class BetterEditText extends AppCompatEditText {

    /**
     * Only one listener is kept: a later set replaces it, and setting null stops the reports.
     */
    private SelectionChangeListener selectionChangeListener;
    /**
     * Set only by disableCutCopyPasteAction and never cleared; onTextContextMenuItem reads it.
     */
    private boolean cutCopyPasteDisabled;

    public BetterEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSelectionChangedListener(SelectionChangeListener selectionChangeListener) {
        this.selectionChangeListener = selectionChangeListener;
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // The TextView constructor already moves the selection, before the listener can be set.
        if (selectionChangeListener != null) {
            selectionChangeListener.onSelectionChanged(this, selStart, selEnd);
        }
    }

    /**
     * No text selection and no cut/copy/paste menu; cut, copy and paste sent by a keyboard are
     * refused too.
     */
    public void disableCutCopyPasteAction() {
        setLongClickable(false);
        setTextIsSelectable(false);
        // Returning false from onCreateActionMode cancels the action mode, so no floating menu is
        // shown.
        ActionMode.Callback noMenu = new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
            }
        };
        setCustomSelectionActionModeCallback(noMenu);
        // The insertion-handle callback exists only from API 23; on older versions only the
        // selection menu is replaced.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setCustomInsertionActionModeCallback(noMenu);
        }
        cutCopyPasteDisabled = true;
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        // Any other id, such as select all, still goes to the superclass; returning false reports
        // the command as not handled.
        if (cutCopyPasteDisabled && (id == android.R.id.cut || id == android.R.id.copy
                || id == android.R.id.paste || id == android.R.id.pasteAsPlainText)) {
            return false;
        }
        return super.onTextContextMenuItem(id);
    }

    public interface SelectionChangeListener {
        void onSelectionChanged(BetterEditText betterEditText, int selStart, int selEnd);
    }
}

/*
 * Base for fragments that inflate a layout chosen by the subclass through resource(), bind its
 * views with ButterKnife, and call the subclass's initUI() once the view exists.
 * composeContentView stores the Unbinder that onDestroyView later releases, so both ways of
 * creating the view go through it. Subclasses may call onCreateViewWithKeyboardHideShowLister
 * instead, which also watches global layout changes and reports the soft keyboard appearing or
 * going away.
 */
package com.ralrimex.add.views.fragments;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseFragment extends Fragment {

	protected Unbinder unbinder;

	protected abstract int resource();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return composeContentView(inflater, container);
	}

	private View composeContentView(LayoutInflater inflater, ViewGroup container) {
		View contentView = inflater.inflate(resource(), container, false);
		unbinder = ButterKnife.bind(this, contentView);
		return contentView;
	}

	/**
	 * Works like onCreateView, but with a non-null listener it also registers a layout listener on
	 * the content view; a null listener just yields the bound view.
	 */
	protected View onCreateViewWithKeyboardHideShowLister(LayoutInflater inflater, ViewGroup container,
														  Bundle savedInstanceState, KeyboardHideShowListener keyboardHideShowListener){
		View contentView = composeContentView(inflater, container);

		//show hide keyboard listener
		if(keyboardHideShowListener != null){
			contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
				// Keypad height from the previous layout pass, starting at 0, so a hide is
				// reported only when the height actually changes.
				int probableKeyboardHeight;
				@Override
				public void onGlobalLayout() {
					probableKeyboardHeight = calculateKeyboardHeight(probableKeyboardHeight,
							contentView, keyboardHideShowListener);
				}
			});
		}
		return contentView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		//interact with view to avoid bug's with click into view when
		//click pass through overlap views
		view.setClickable(true);

		super.onViewCreated(view, savedInstanceState);

		//actions for create view
		initUI();
	}

	protected abstract void initUI();

	@Override
	public void onDestroyView() {
		unbinder.unbind();
		super.onDestroyView();
	}

	/**
	 * Treats the gap between the root view's height and the bottom of the visible window frame as
	 * the keyboard height. With a 2000-pixel root and the frame ending at 1200, the gap of 800
	 * exceeds 500 and reports shown. A gap that drops from 800 back to 0 reports hidden. Shown is
	 * reported again on every layout pass while the gap stays large.
	 */
	private int calculateKeyboardHeight(int probableKeyboardHeight, View contentView,
										KeyboardHideShowListener keyboardHideShowListener){
		Rect r = new Rect();
		contentView.getWindowVisibleDisplayFrame(r);
		int screenHeight = contentView.getRootView().getHeight();
		int keypadHeight = screenHeight - r.bottom;
		if (keypadHeight > screenHeight * 0.25) {
			keyboardHideShowListener.onKeyboardHidedShowed(true);
		} else if (probableKeyboardHeight != keypadHeight) {
			keyboardHideShowListener.onKeyboardHidedShowed(false);
		}
		return keypadHeight;
	}

	public interface KeyboardHideShowListener {
		void onKeyboardHidedShowed(boolean showed);
	}
}

/*
 * Medication reminder stored in Realm under its id, with a text, course start and end dates, a
 * frequency, a list of taking times and a reference to a product by its id. The product is linked
 * by id only, not as a Realm relation. editMode is screen state that is not persisted, while every
 * other field is saved.
 */
package com.ralrimex.add.models;

import com.ralrimex.add.model.Product;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;
import java.util.List;

public class Reminder extends RealmObject {
        /**
         * Realm primary key; saving a reminder with an existing id overwrites that reminder.
         */
        @PrimaryKey
        private long id;
        private String text;
        private Date startCourseDate;
        private Date endCourseDate;
        /**
         * Stored as a RealmList so Realm persists the times with the reminder; the getter exposes
         * it as a plain List.
         */
        private RealmList<TakingDragTime> takingDragTimes;
        private int frequency;
        /**
         * Holds the product's id instead of a relation, so deleting or changing the product leaves
         * this value untouched.
         */
        private long productId;
        /**
         * Transient, so Realm and Gson both skip it: the flag is lost on save and a reloaded
         * reminder starts with it false.
         */
        private transient boolean editMode;

        /**
         * Realm needs this public no-argument constructor to build instances.
         */
        public Reminder () { }

        public boolean isEditMode() {
            return editMode;
        }

        public void setEditMode(boolean editMode) {
            this.editMode = editMode;
        }

        public int getFrequency() {
            return frequency;
        }

        public void setFrequency(int frequency) {
            this.frequency = frequency;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        /**
         * Returns the stored list itself, so in a managed object changes to it go to Realm and
         * need a write transaction.
         */
        public List<TakingDragTime> getTakingDragTimes() {
            return takingDragTimes;
        }

        /**
         * Needs a RealmList, not any List, because the field is persisted by Realm.
         */
        public void setTakingDragTimes(RealmList<TakingDragTime> takingDragTimes) {
            this.takingDragTimes = takingDragTimes;
        }

        public Date getStartCourseDate() {
            return startCourseDate;
        }

        public void setStartCourseDate(Date startCourseDate) {
            this.startCourseDate = startCourseDate;
        }

        public Date getEndCourseDate() {
            return endCourseDate;
        }

        public void setEndCourseDate(Date endCourseDate) {
            this.endCourseDate = endCourseDate;
        }

        /**
         * Returns 0 when no product is set.
         */
        public long getProductId() {
            return productId;
        }

        /**
         * Copies only the product id, so later changes to the product are not reflected here. A
         * null argument leaves the reminder with no product (id 0).
         */
        public void setDrag(Product drag) {
            this.productId = drag != null ? drag.getId() : 0;
        }

        /**
         * Prints the product id under the label drag.
         */
        @Override
        public String toString() {
            return "Reminder{" +
                    "id=" + id +
                    ", text='" + text + '\'' +
                    ", startCourseDate=" + startCourseDate +
                    ", endCourseDate=" + endCourseDate +
                    ", takingDragTimes=" + takingDragTimes +
                    ", drag=" + productId +
                    ", frequency=" + frequency +
                    '}';
        }
}

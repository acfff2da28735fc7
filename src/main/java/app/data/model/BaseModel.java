package app.data.model;

import android.content.ContentValues;

/** A model that can be written as one row of values (and so as one JSON object). */
public abstract class BaseModel {
    public abstract ContentValues toContentValues();
}

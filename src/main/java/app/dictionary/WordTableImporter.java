package app.dictionary;

import android.content.ContentValues;
import android.content.Context;

import app.ads.support.AssetReader;
import app.ads.support.LogUtils;
import app.ads.support.WordJsonParser;
import app.data.AppDatabase;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Fills the word tables the game plays from (judged words, the opponents' words, and the
 * one-shot, compound, North Korean and regional words of the special opponents) with the word lists shipped in the assets, once, while a table is empty. The files use
 * the export format that WordDictionaryManager reads: "mcuword-TABLE-export.json", an object whose
 * values are the rows as JSON text.
 */
public class WordTableImporter {

    private WordTableImporter() {
    }

    public static void importShipped(Context context, AppDatabase database) {
        if (database.wordJudges().entity.isTableEmpty()) {
            database.wordJudges().insertAll(readRows(context, "DWordJudgeEty"));
        }
        if (database.wordChars().isEmpty()) {
            database.wordChars().insertAll(readRows(context, "DWordCharEty"));
        }
        if (database.wordPairs().entity.isTableEmpty()) {
            database.wordPairs().insertAll(readRows(context, "DWordPairEty"));
        }
        if (database.wordJoins().entity.isTableEmpty()) {
            database.wordJoins().insertAll(readRows(context, "DWordJoinEty"));
        }
        if (database.wordNorths().entity.isTableEmpty()) {
            database.wordNorths().insertAll(readRows(context, "DWordNorthEty"));
        }
        if (database.wordRegions().entity.isTableEmpty()) {
            database.wordRegions().insertAll(readRows(context, "DWordRegionEty"));
        }
    }

    /** A file that is missing or broken gives the rows read before the fault, or none. */
    static ArrayList<ContentValues> readRows(Context context, String table) {
        ArrayList<ContentValues> rows = new ArrayList<>();
        try {
            JSONObject map = new JSONObject(AssetReader.getInstance(context).readAsset("mcuword-" + table + "-export.json"));
            Iterator<String> keys = map.keys();
            while (keys.hasNext()) {
                rows.add(WordJsonParser.parse(map.getString(keys.next())).toContentValues());
            }
        } catch (Exception e) {
            LogUtils.log("word table import failed: " + table, e.getMessage());
        }
        return rows;
    }
}

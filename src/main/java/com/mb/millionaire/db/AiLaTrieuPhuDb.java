/*
 * Question store backed by an SQLite database shipped as an asset, with a history of questions
 * already shown kept in preferences as a JSON array. Each pick reads and shuffles the whole
 * question table, takes the first unseen question of the wanted level, records it in mCauHois and
 * persists the full history again. When a level has no unseen question left, that level's history
 * is dropped and picking starts over. getRandomUniqueAsync runs the fifteen-level pick off the UI
 * thread behind a progress dialog and hands the list to a callback.
 */
package com.mb.millionaire.db;

import android.app.ProgressDialog;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;

import com.mb.millionaire.main.App;
import com.mb.millionaire.util.PreferenceUtil;
import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;

public class AiLaTrieuPhuDb extends SQLiteAssetHelper {

	private static final String DATABASE_NAME = "millionaire_db_2015";
	private static final int DATABASE_VERSION = 1;
	private Context mContext;

	private static final String KEY_JSON = "json";

	public AiLaTrieuPhuDb(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		mContext = context;

		// mCauHois is initialised by its field declaration before this body runs, so the saved
		// history can be added here.
		mCauHois.addAll(getShowed());
	}

	public CauHoi getRefresh(int level) {
		App.log("level", level + "");
		ArrayList<CauHoi> list = getAll();
		// Draws from a freshly shuffled full table, so repeated calls for one level give different
		// questions until that level's history is used up.
		return getRandomQuestionByLevel(list, level);
	}

	private ArrayList<CauHoi> getAll() {
		ArrayList<CauHoi> list = new ArrayList<CauHoi>();
		// Reads every row on each call; shuffling the list makes the first match per level in
		// getRandomQuestionByLevel a random one.
		String selectQuery = "SELECT  * FROM " + "question";

		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);

		if (cursor.moveToFirst()) {
			do {
				CauHoi cauHoi = new CauHoi(cursor);

				list.add(cauHoi);
				App.log("aaaaaaaaaaa", cauHoi.toString());
			} while (cursor.moveToNext());
		}
		cursor.close();

		Collections.shuffle(list);

		return list;
	}

	public ArrayList<CauHoi> getRandomUnique() {
		ArrayList<CauHoi> listCauHois = getAll();

		ArrayList<CauHoi> result = new ArrayList<CauHoi>();
		// Levels run from 1 through 15 with one question each; a level with no rows adds null in
		// its slot.
		for (int i = 1; i <= 15; i++) {
			CauHoi cauHoi = getRandomQuestionByLevel(listCauHois, i);
			result.add(cauHoi);
		}
		return result;
	}

	private CauHoi getRandomQuestionByLevel(ArrayList<CauHoi> list, int level) {
		CauHoi cauA = null;
		for (int i = 0; i < list.size(); i++) {
			CauHoi c = list.get(i);
			if (c.getLevel() == level && !isShowed(c)) {
				cauA = c;
				break;
			}
		}
		if (cauA == null) {
			// every question of this level was shown: reset its history
			clear(level);
			for (int i = 0; i < list.size(); i++) {
				CauHoi c = list.get(i);
				if (c.getLevel() == level) {
					cauA = c;
					break;
				}
			}
		}

		// Null means the table holds no question of this level at all, and nothing is recorded.
		if (cauA != null) {
			mCauHois.add(cauA);
			saved();
		}

		return cauA;
	}

	/**
	 * Rewrites the whole history under KEY_JSON on every change, so the stored array mirrors
	 * mCauHois.
	 */
	private void saved() {
		JSONArray jsonArray = new JSONArray();
		for (int i = 0; i < mCauHois.size(); i++) {
			CauHoi cauHoi = mCauHois.get(i);
			jsonArray.put(cauHoi.toJson());
		}
		String data = jsonArray.toString();
		App.log("json", data);
		PreferenceUtil.setValue(mContext, KEY_JSON, data);
	}

	private ArrayList<CauHoi> mCauHois = new ArrayList<CauHoi>();

	private ArrayList<CauHoi> getShowed() {
		ArrayList<CauHoi> list = new ArrayList<CauHoi>();
		String text = PreferenceUtil.getValue(mContext, KEY_JSON, "");
		// No stored value means an empty history; a malformed string is logged, and whatever
		// parsed before the error is kept.
		if ("".equals(text)) {
			return list;
		}
		try {
			JSONArray jsonArray = new JSONArray(text);
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				CauHoi cauHoi = new CauHoi(jsonObject);
				
				list.add(cauHoi);
				App.log("--json", cauHoi.toJson().toString());
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	private void clear(int level) {
		ArrayList<CauHoi> remove = new ArrayList<CauHoi>();
		for (int i = 0; i < mCauHois.size(); i++) {
			CauHoi cauHoi = mCauHois.get(i);
			if (cauHoi == null)
				continue;
			if (cauHoi.getLevel() == level) {
				remove.add(cauHoi);
			}
		}
		mCauHois.removeAll(remove);
		saved();
	}

	private boolean isShowed(CauHoi cc) {
		for (int i = 0; i < mCauHois.size(); i++) {
			CauHoi cauHoi = mCauHois.get(i);
			// Matches by id only, so a history entry rebuilt from JSON counts as the database row
			// with the same id.
			if (cauHoi.get_id() == cc.get_id()) {
				return true;
			}
		}
		return false;
	}

	public interface CallBack {
		public void handler(ArrayList<CauHoi> list);
	}

	public void getRandomUniqueAsync(CallBack callBack) {
		LoadingTask task = new LoadingTask(mContext, callBack);
		task.execute();
	}

	private class LoadingTask extends
			AsyncTask<Void, Void, ArrayList<CauHoi>> {

		private Context mContext;
		private ProgressDialog mProgressDialog;
		private CallBack mCallBack;

		public LoadingTask(Context ctx) {
			mContext = ctx;
			mProgressDialog = new ProgressDialog(mContext);
			// Not cancelable, so the user waits until onPostExecute dismisses it.
			mProgressDialog.setCancelable(false);
			mProgressDialog.setMessage("Data loading...");
		}

		public LoadingTask(Context ctx, CallBack callBack) {
			this(ctx);
			mCallBack = callBack;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog.show();
		}

		@Override
		protected ArrayList<CauHoi> doInBackground(Void... params) {
			// Runs on a worker thread and changes mCauHois and the preferences from there.
			return getRandomUnique();
		}

		@Override
		protected void onPostExecute(ArrayList<CauHoi> result) {
			super.onPostExecute(result);
			mProgressDialog.dismiss();
			if (mCallBack != null) {
				// Runs on the UI thread once the fifteen questions are ready.
				mCallBack.handler(result);
			}
		}
	}
}

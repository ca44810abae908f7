/*
 * Holds one quiz question with four answers, a correct answer given as its 1-based position, and a
 * level. Built from a database cursor, it shuffles the answers and computes that position. Built
 * from JSON, it restores the fields written by toJson, which is the form AiLaTrieuPhuDb uses for
 * its history of shown questions.
 */
package com.mb.millionaire.db;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONException;
import org.json.JSONObject;

public class CauHoi {

	private int _id;
	private String Question;
	private String AnswerOne;
	private String AnswerTwo;
	private String AnswerThree;
	private String AnswerFour;
	private String CorrectAnswer;
	private int level;

	public CauHoi() {
	}

	/**
	 * Writes the id, question, answers and level under short keys; the correct answer is not among
	 * them, and the history compares only id and level.
	 */
	public JSONObject toJson() {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("id", _id);
			jsonObject.put("ask", Question);
			jsonObject.put("ra", AnswerOne);
			jsonObject.put("rb", AnswerTwo);
			jsonObject.put("rc", AnswerThree);
			jsonObject.put("rd", AnswerFour);
			jsonObject.put("level", level);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObject;
	}

	public CauHoi(JSONObject jsonObject) {
		// Missing keys fall back to 0 or an empty string, and CorrectAnswer is not set.
		_id = jsonObject.optInt("id", 0);
		Question = jsonObject.optString("ask", "");
		AnswerOne = jsonObject.optString("ra", "");
		AnswerTwo = jsonObject.optString("rb", "");
		AnswerThree = jsonObject.optString("rc", "");
		AnswerFour = jsonObject.optString("rd", "");
		level = jsonObject.optInt("level", 0);
	}

	public CauHoi(Cursor cursor) {

		_id = cursor.getInt(cursor.getColumnIndex("id"));
		Question = cursor.getString(cursor.getColumnIndex("ask"));
		String cau1 = cursor.getString(cursor.getColumnIndex("ra"));
		String cau2 = cursor.getString(cursor.getColumnIndex("rb"));
		String cau3 = cursor.getString(cursor.getColumnIndex("rc"));
		String cau4 = cursor.getString(cursor.getColumnIndex("rd"));
		level = cursor.getInt(cursor.getColumnIndex("level"));
		
		// the first stored answer is the correct one
		String str = cau1;
		String trueCau = cau1;

		ArrayList<String> list = new ArrayList<String>();
		list.add(cau1);
		list.add(cau2);
		list.add(cau3);
		list.add(cau4);

		// Answers are reordered each time a row is read, so the same question shows its answers in
		// a new order.
		Collections.shuffle(list);

		// Finds where the correct text landed and stores that place as "1" to "4": for the order
		// rc, ra, rd, rb it gives "2". When texts are duplicated, the first match counts.
		for (int i = 0; i < list.size(); i++) {
			String cau = list.get(i);
			if (trueCau.equals(cau)) {
				str = (i + 1) + "";
				break;
			}
		}
		
		CorrectAnswer = str;
		
		AnswerOne = list.get(0);
		AnswerTwo = list.get(1);
		AnswerThree = list.get(2);
		AnswerFour = list.get(3);
	}

	/**
	 * Leaves level at 0.
	 */
	public CauHoi(int _id, String question, String answerOne, String answerTwo,
			String answerThree, String answerFour, String correctAnswer) {
		this._id = _id;
		this.Question = question;
		this.AnswerOne = answerOne;
		this.AnswerTwo = answerTwo;
		this.AnswerThree = answerThree;
		this.AnswerFour = answerFour;
		this.CorrectAnswer = correctAnswer;
	}

	public int get_id() {
		return _id;
	}

	public void set_id(int _id) {
		this._id = _id;
	}

	public String getQuestion() {
		return Question;
	}

	public void setQuestion(String question) {
		this.Question = question;
	}

	public String getAnswerOne() {
		return AnswerOne;
	}

	public void setAnswerOne(String answerOne) {
		this.AnswerOne = answerOne;
	}

	public String getAnswerTwo() {
		return AnswerTwo;
	}

	public void setAnswerTwo(String answerTwo) {
		this.AnswerTwo = answerTwo;
	}

	public String getAnswerThree() {
		return AnswerThree;
	}

	public void setAnswerThree(String answerThree) {
		this.AnswerThree = answerThree;
	}

	public String getAnswerFour() {
		return AnswerFour;
	}

	public void setAnswerFour(String answerFour) {
		this.AnswerFour = answerFour;
	}

	public String getCorrectAnswer() {
		// Trimmed so that a value with surrounding spaces still compares equal to "1" to "4".
		return CorrectAnswer.trim();
	}

	public void setCorrectAnswer(String correctAnswer) {
		this.CorrectAnswer = correctAnswer;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	@Override
	public String toString() {
		return "CauHoi [_id=" + _id + ", Question=" + Question
				+ ", AnswerOne=" + AnswerOne + ", AnswerTwo=" + AnswerTwo
				+ ", AnswerThree=" + AnswerThree + ", AnswerFour=" + AnswerFour
				+ ", CorrectAnswer=" + CorrectAnswer + "]";
	}
	

}

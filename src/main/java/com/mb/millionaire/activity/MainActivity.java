/*
 * The game screen of a fifteen-question quiz, driven by sound completions. soundComplete moves
 * play forward: the start sound leads to the next question, each question sound shows the question
 * and reads the answers one after another, the last reading starts a MAX_30 count, and the answer
 * sound leads to result() and then to a win, a loss or the next question. Answer clicks, lifeline
 * clicks and the confirmation dialog share mQuestionIndex, mResult, removedAnswers and the current
 * mCauhoi. They pause, resume and disable the count and buttons between steps. Interstitial and
 * banner ads and a leaderboard submission follow game endings.
 */
package com.mb.millionaire.activity;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.games.Games;
import com.mb.millionaire.R;
import com.mb.millionaire.adapter.CauHoiApdater;
import com.mb.millionaire.db.CauHoi;
import com.mb.millionaire.dialog.HoiYKienKhanGia;
import com.mb.millionaire.dialog.NguoiThanDialog;
import com.mb.millionaire.dialog.SanSangDialog;
import com.mb.millionaire.dialog.WinDialog;
import com.mb.millionaire.main.App;
import com.mb.millionaire.main.BaseActivity;
import com.mb.millionaire.util.DialogUtils;

import java.util.ArrayList;
import java.util.Collections;

public class MainActivity extends BaseActivity {
	/**
	 * Tags ("1" to "4") that 50:50 blanked on the current question; setEnableButtonOpts reads it
	 * so those answers stay unclickable whenever the others are re-enabled.
	 */
	public ArrayList<String> removedAnswers = new ArrayList<String>();
	private InterstitialAd interstitial;

	/**
	 * 0 before play starts, 1 to 15 while a question is live, 16 once the fifteenth is answered
	 * correctly and done() runs.
	 */
	public int mQuestionIndex = 0;

	private TextView mTvCauHoi, mTvContent;
	private ImageView mImgTime;
	private TextView mTvTime, mTvMoney;
	private Button mBtnStart, mBtnCancel;

	private Button mBtnA;
	private Button mBtnB;
	private Button mBtnC;
	private Button mBtnD;

	private ImageView mImgX50, mImgXHoiYKienKhanGia, mImgXCall, mImgXRefresh;

	private Button mBtnHelp50, mBtnHelpYKienKhanGia, mBtnCall, mBtnRefresh;
	private LinearLayout mLlHelp;

	private LinearLayout ll;

	private ListView mLstMocCauHoi;
	private CauHoiApdater mCauHoiApdater;

	private SanSangDialog mSanSangDialog;
	private LinearLayout llSansang;

	private HoiYKienKhanGia mHoiYKienKhanGia;
	private NguoiThanDialog mNguoiThanDialog;

	/**
	 * Tag of the answer the player last chose, compared as a string with the question's correct
	 * answer in result().
	 */
	private String mResult;

	private RelativeLayout rl50, rlGoiDien, rlKhanGia;
	private LinearLayout llPlayBoard, llNavigation;
	private ImageView ivMoney;
	private TextView tvMoney;

	private Animation animationAlpha;
	private AdView adView;
	private AdRequest adRequest;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main2);
		
		// Only logs; nothing below depends on the games client being connected at this point.
		if(getApiClient().isConnected()){
			App.log("--------------------", "session inited....................");
		}
		// The request is built before loadAdFull and initUI because both the interstitial and the
		// banner load with it.
		if(adRequest==null){
			adRequest = new AdRequest.Builder().build();
		}
		loadAdFull();
		initUI();
	}

	private void initUI() {
		animationAlpha = AnimationUtils.loadAnimation(mContext,
				R.anim.alpla_img);
		adView = (AdView) findViewById(R.id.adView);
		adView.loadAd(adRequest);

		rl50 = (RelativeLayout) findViewById(R.id.rl50);
		rlKhanGia = (RelativeLayout) findViewById(R.id.rlKhanGia);
		rlGoiDien = (RelativeLayout) findViewById(R.id.rlGoiDien);
		llPlayBoard = (LinearLayout) findViewById(R.id.llPlayBoard);
		ll = (LinearLayout) findViewById(R.id.ll);
		mLstMocCauHoi = (ListView) findViewById(R.id.lstMocCauHoi);
		// -1 matches the "no rung highlighted" value that resetView passes to setHighLight.
		mCauHoiApdater = new CauHoiApdater(mContext, -1,animationAlpha);
		mLstMocCauHoi.setAdapter(mCauHoiApdater);

		llSansang = (LinearLayout) findViewById(R.id.llSansang);
		llNavigation = (LinearLayout) findViewById(R.id.llNavigation);
		mLlHelp = (LinearLayout) findViewById(R.id.llHepl);
		ivMoney = (ImageView) findViewById(R.id.ivMoney);
		tvMoney = (TextView) findViewById(R.id.tvMoney);
		// The money display stays hidden until hideHelp's animation ends after the first start.
		tvMoney.setVisibility(View.INVISIBLE);
		ivMoney.setVisibility(View.INVISIBLE);
		mTvCauHoi = (TextView) findViewById(R.id.tvCauHoi);
		mTvContent = (TextView) findViewById(R.id.tvContent);

		mImgTime = (ImageView) findViewById(R.id.imgTime);
		mTvTime = (TextView) findViewById(R.id.tvTime);

		mBtnStart = (Button) findViewById(R.id.btStart);
		mBtnCancel = (Button) findViewById(R.id.btCancel);
		mBtnStart.setOnClickListener(mSanSangClickListener);
		mBtnCancel.setOnClickListener(mSanSangClickListener);

		mBtnA = (Button) findViewById(R.id.btnA);
		mBtnB = (Button) findViewById(R.id.btnB);
		mBtnC = (Button) findViewById(R.id.btnC);
		mBtnD = (Button) findViewById(R.id.btnD);

		mImgX50 = (ImageView) findViewById(R.id.imgX50);
		mImgXHoiYKienKhanGia = (ImageView) findViewById(R.id.imgXHoiYKienKhanGia);
		mImgXCall = (ImageView) findViewById(R.id.imgXCall);
		mImgXRefresh = (ImageView) findViewById(R.id.imgXRefresh);

		mBtnA.setOnClickListener(mOnAnswerClick);
		mBtnB.setOnClickListener(mOnAnswerClick);
		mBtnC.setOnClickListener(mOnAnswerClick);
		mBtnD.setOnClickListener(mOnAnswerClick);

		mBtnHelp50 = (Button) findViewById(R.id.btnHelp50);
		mBtnHelp50.setOnClickListener(mBtnHelpClick);

		mBtnHelpYKienKhanGia = (Button) findViewById(R.id.btnHelpYKienKhanGia);
		mBtnHelpYKienKhanGia.setOnClickListener(mBtnHelpClick);

		mBtnCall = (Button) findViewById(R.id.btnCall);
		mBtnCall.setOnClickListener(mBtnHelpClick);

		mBtnRefresh = (Button) findViewById(R.id.btnRefresh);
		mBtnRefresh.setOnClickListener(mBtnHelpClick);

		mSanSangDialog = new SanSangDialog(mContext, mConfirmDialog);
		mHoiYKienKhanGia = new HoiYKienKhanGia(mContext);
		mNguoiThanDialog = new NguoiThanDialog(mContext);

		// Same id as tvMoney above, so mTvMoney and tvMoney are one view; one field sets
		// visibility and the other sets text.
		mTvMoney = (TextView) findViewById(R.id.tvMoney);

		findViewById(R.id.imgHome).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						DialogUtils.showDialogConfirm(mContext);

					}
				});

		final ImageView imgSound = (ImageView) findViewById(R.id.imgSound);
		if(!mApp.soundEnable){
			imgSound.setImageResource(R.drawable.ds_sound_off);			
		}
		imgSound.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Flips the app-wide flag and mutes or unmutes through setVolume; the answer-click
				// sound also checks this flag.
				mApp.soundEnable = !mApp.soundEnable;
				if (!mApp.soundEnable) {
					imgSound.setImageResource(R.drawable.ds_sound_off);
					setVolume(0);
				} else {
					setVolume(1);
					imgSound.setImageResource(R.drawable.ds_sound);				
				}

			}
		});

		// Called once the views exist, since resetView calls it after touching these same views.
		reloadQuestion();

	}

	@Override
	protected void dataComplete( ArrayList<CauHoi> cauHois) {
		play(SOUND_RULE);
		initAlpha();
	}

	@Override
	protected void tick(int time) {
		super.tick(time);
		// Shows the count value the base passes in on each tick.
		mTvTime.setText(String.valueOf(time));
	}
	/**
	 * When time runs out, the timeout sound's completion shows the loss dialog. The score is sent
	 * right away, and an open confirmation is closed so the answer can no longer be committed.
	 */
	@Override
	protected void endTime() {
		super.endTime();
		mSanSangDialog.dismiss();
		play(SOUND_TIMEOUT);
		sendScoreToLeaderBoard();
	}

	private void showQuestion() {
		adView.setVisibility(View.VISIBLE);
		Animation animation = AnimationUtils.loadAnimation(mContext,
				R.anim.slide_in_right);
		// mQuestionIndex is already incremented by next(), so the first question reads "Question
		// 1".
		mTvCauHoi.setText("Question " + mQuestionIndex + " : ");
		mTvContent.setText(mCauhoi.getQuestion());
		mBtnA.setText(mCauhoi.getAnswerOne());
		mBtnB.setText(mCauhoi.getAnswerTwo());
		mBtnC.setText(mCauhoi.getAnswerThree());
		mBtnD.setText(mCauhoi.getAnswerFour());
		// The MAX_30 count starts once the answers have been read out.
		mTvTime.setText(String.valueOf(MAX_30));
		// Only the question panel slides in here; the answer buttons stay hidden until showA to
		// showD reveal them one per reading sound.
		ll.startAnimation(animation);
		ll.setVisibility(View.VISIBLE);
	}

	private void showA() {
		Animation animation = AnimationUtils.loadAnimation(mContext,
				R.anim.slide_in_right);
		animation.setDuration(500);
		mBtnA.startAnimation(animation);
		mBtnA.setVisibility(View.VISIBLE);

	}

	private void showB() {
		Animation animation = AnimationUtils.loadAnimation(mContext,
				R.anim.slide_in_right);
		animation.setDuration(500);
		mBtnB.startAnimation(animation);
		mBtnB.setVisibility(View.VISIBLE);

	}

	private void showC() {
		Animation animation = AnimationUtils.loadAnimation(mContext,
				R.anim.slide_in_right);
		animation.setDuration(500);
		mBtnC.startAnimation(animation);
		mBtnC.setVisibility(View.VISIBLE);
	}

	private void showD() {
		Animation animation = AnimationUtils.loadAnimation(mContext,
				R.anim.slide_in_right);
		animation.setDuration(500);
		mBtnD.startAnimation(animation);
		mBtnD.setVisibility(View.VISIBLE);
	}

	private void hidePlayBoard() {
		adView.setVisibility(View.GONE);
		Animation animation = AnimationUtils.loadAnimation(mContext,
				R.anim.slide_out_right);
		// The buttons are hidden only after the slide-out ends, so the next question's showA to
		// showD can slide them in from invisible again.
		animation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				ll.setVisibility(View.INVISIBLE);
				mBtnA.setVisibility(View.INVISIBLE);
				mBtnB.setVisibility(View.INVISIBLE);
				mBtnC.setVisibility(View.INVISIBLE);
				mBtnD.setVisibility(View.INVISIBLE);

			}
		});
		llPlayBoard.startAnimation(animation);
	}

	private void showHelp() {
		Animation animation = AnimationUtils.loadAnimation(mContext,
				R.anim.push_up_in);
		// The help panel is made visible as the push-up starts, and the navigation bar appears
		// only after it lands.
		animation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
				mLlHelp.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				llNavigation.setVisibility(View.VISIBLE);
			}
		});
		mLlHelp.startAnimation(animation);
	}

	private void hideHelp() {
		Animation animation = AnimationUtils.loadAnimation(mContext,
				R.anim.push_up_out);
		// Reverses showHelp: navigation hides at once, and after the panel leaves the money
		// display is revealed.
		animation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
				llNavigation.setVisibility(View.INVISIBLE);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				mLlHelp.setVisibility(View.GONE);
				tvMoney.setVisibility(View.VISIBLE);
				ivMoney.setVisibility(View.VISIBLE);
			}
		});
		mLlHelp.startAnimation(animation);
	}

	private void showListQuestionWithAnimation() {
		Animation animation = AnimationUtils.loadAnimation(mContext,
				R.anim.left_to_right);
		animation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
				adView.setVisibility(View.GONE);
				mLstMocCauHoi.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {

			}
		});
		mLstMocCauHoi.startAnimation(animation);

	}

	private void hideListQuestionWithAnimation() {
		Animation animation = AnimationUtils.loadAnimation(mContext,
				R.anim.right_to_left);
		animation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				mLstMocCauHoi.setVisibility(View.INVISIBLE);

			}
		});
		mLstMocCauHoi.startAnimation(animation);
	}

	private void next() {
		// Per-question state is cleared first so a new question never inherits answers blanked by
		// 50:50.
		removedAnswers.clear();
		setEnableButtonOpts(false);
		mQuestionIndex++;
		// Index 16 means all fifteen were answered, so the game ends instead of fetching a
		// question.
		if (mQuestionIndex > 15) {
			done();
		} else {
			// SOUND_QS is indexed from 0, so question n plays SOUND_QS[n - 1]; the question is
			// taken from the head of mCauHois now, and is on screen only once that sound completes
			// and soundComplete calls showQuestion.
			play(SOUND_QS[mQuestionIndex - 1]);
			mCauhoi = mCauHois.remove(0);
			App.log("++++++++++++++++++++++==", mCauHois.size() + "");
		}
	}

	@Override
	protected void soundComplete(int id) {
		super.soundComplete(id);

		// Each branch starts the next step of play when the sound it waits on finishes, so the
		// order of steps follows the order of sounds.
		if (id == SOUND_WE_START) {
			// show list question
			mCauHoiApdater.setHighLight(mQuestionIndex);
			showListQuestionWithAnimation();
			next();

		} else if (id == SOUND_Q1 || id == SOUND_Q2 || id == SOUND_Q3
				|| id == SOUND_Q4 || id == SOUND_Q5 || id == SOUND_Q6
				|| id == SOUND_Q7 || id == SOUND_Q8 || id == SOUND_Q9
				|| id == SOUND_Q10 || id == SOUND_Q11 || id == SOUND_Q12
				|| id == SOUND_Q13 || id == SOUND_Q14 || id == SOUND_Q15) {
			hideListQuestionWithAnimation();
			showQuestion();
			// The one-second delay lets the question slide in before the first answer is read and
			// shown.
			new Handler().postDelayed(new Runnable() {

				@Override
				public void run() {
					play(SOUND_READ1);
					showHelp();
					showA();

				}
			}, 1000);

		} else if (id == SOUND_READ1) {
			play(SOUND_READ2);
			showB();

		} else if (id == SOUND_READ2) {
			play(SOUND_READ3);
			showC();

		} else if (id == SOUND_READ3) {

			play(SOUND_READ4);
			showD();

		} else if (id == SOUND_READ4) {
			// The answer buttons become clickable only after all four answers are read, together
			// with the count and the timer image's frame animation.
			startCount(MAX_30);
			setEnableButtonOpts(true);
			mImgTime.setBackgroundResource(R.anim.load_anim);
			AnimationDrawable frameAnimation = (AnimationDrawable) mImgTime
					.getBackground();
			frameAnimation.start();

		} else if (id == SOUND_OPT1 || id == SOUND_OPT2 || id == SOUND_OPT3
				|| id == SOUND_OPT4) {
			result();

		} else if (id == SOUND_TIMEOUT) {
			showAdFull();
			DialogUtils.showDialogThua(mContext, mQuestionIndex);
			play(SOUND_THANK);

		} else if (id == SOUND_WRONG1 || id == SOUND_WRONG2
				|| id == SOUND_WRONG3 || id == SOUND_WRONG4) {
			// The score is sent here for a wrong answer; a timeout sends it from endTime instead.
			sendScoreToLeaderBoard();
			showAdFull();
			resetEffect();
			play(SOUND_THANK);
			DialogUtils.showDialogThua(mContext, mQuestionIndex);

		} else if (id == SOUND_TRUE1 || id == SOUND_TRUE2 || id == SOUND_TRUE3
				|| id == SOUND_TRUE4 || id == SOUND_TRUE5) {
			// After question 15 the board is not cleared, because next() goes to 16 and done()
			// shows the win dialog instead.
			if (mQuestionIndex < 15) {
				resetEffect();
				hideHelp();
				hidePlayBoard();
				showListQuestionWithAnimation();
				mCauHoiApdater.setHighLight(mQuestionIndex);
			}
			// Shows the prize of the question just answered: after question 3 it shows question
			// 3's prize, then next() moves to question 4.
			mTvMoney.setText(CauHoiApdater.getReadDollar(mQuestionIndex));
			next();
		} else if (id == SOUND_HELP50) {
			// Lifelines stop the count on click; it resumes only after the lifeline's sound, and
			// the 50:50 removal and audience votes happen at that point.
			resumeCount();
			setEnableButtonOpts(true);
			help50();
		} else if (id == SOUND_HELPYKIENKHANGIA) {
			resumeCount();
			setEnableButtonOpts(true);
			mHoiYKienKhanGia.generateYkien();

		} else if (id == SOUND_HELPCALL) {
			// The phone-a-friend dialog was shown on click, so only the count and buttons are
			// restored here.
			resumeCount();
			setEnableButtonOpts(true);

		} else if (id == SOUND_THANK) {

		} else if (id == SOUND_CONGRAT) {

		}

	}

	/**
	 * Returns all four buttons to their idle backgrounds after the orange choice and result
	 * animations.
	 */
	private void resetEffect() {
		mBtnA.setBackgroundResource(R.drawable.ds_black_1);
		mBtnB.setBackgroundResource(R.drawable.ds_black_2);
		mBtnC.setBackgroundResource(R.drawable.ds_black_3);
		mBtnD.setBackgroundResource(R.drawable.ds_black_4);

	}

	private void result() {
		// The correct answer always flashes and picks the sound pair, whichever answer the player
		// chose. For example, if the correct answer is "3" and mResult is "1", button C animates
		// and SOUND_WRONG3 plays.
		int rawWrong = SOUND_WRONG1;
		int rawTrue = SOUND_TRUE1;
		String result = mCauhoi.getCorrectAnswer();
		if ("1".equals(result)) {
			rawWrong = SOUND_WRONG1;
			rawTrue = SOUND_TRUE1;
			mBtnA.setBackgroundResource(R.drawable.effect_result1);
			AnimationDrawable frameAnimation = (AnimationDrawable) mBtnA
					.getBackground();
			frameAnimation.start();
		} else if ("2".equals(result)) {
			rawWrong = SOUND_WRONG2;
			rawTrue = SOUND_TRUE2;
			mBtnB.setBackgroundResource(R.drawable.effect_result2);
			AnimationDrawable frameAnimation = (AnimationDrawable) mBtnB
					.getBackground();
			frameAnimation.start();
		} else if ("3".equals(result)) {
			rawWrong = SOUND_WRONG3;
			rawTrue = SOUND_TRUE3;
			mBtnC.setBackgroundResource(R.drawable.effect_result3);
			AnimationDrawable frameAnimation = (AnimationDrawable) mBtnC
					.getBackground();
			frameAnimation.start();
		} else if ("4".equals(result)) {
			rawWrong = SOUND_WRONG4;
			rawTrue = SOUND_TRUE4;
			mBtnD.setBackgroundResource(R.drawable.effect_result4);
			AnimationDrawable frameAnimation = (AnimationDrawable) mBtnD
					.getBackground();
			frameAnimation.start();
		}
		// When mTime is above 25 the shared SOUND_TRUE5 replaces the per-answer correct sound; a
		// wrong answer is unaffected.
		if (mTime > 25) {
			rawTrue = SOUND_TRUE5;
		}
		if (mResult.equals(mCauhoi.getCorrectAnswer())) {
			play(rawTrue);
		} else 
		{
			play(rawWrong);
		}
	}

	/**
	 * Returns the screen to the pre-start state. The index goes back to 0, all lifelines are
	 * enabled again, the lifeline dialogs are made afresh and the rung highlight is cleared (-1).
	 */
	public void resetView() {
		// With the index at 0, the next start sound's call to next() brings play to question 1.
		mQuestionIndex = 0;
		reloadQuestion();
		mLlHelp.setVisibility(View.INVISIBLE);
		ll.setVisibility(View.INVISIBLE);
		mBtnA.setVisibility(View.INVISIBLE);
		mBtnB.setVisibility(View.INVISIBLE);
		mBtnC.setVisibility(View.INVISIBLE);
		mBtnD.setVisibility(View.INVISIBLE);
		mImgX50.setVisibility(View.INVISIBLE);
		mImgXHoiYKienKhanGia.setVisibility(View.INVISIBLE);
		mImgXCall.setVisibility(View.INVISIBLE);
		mImgXRefresh.setVisibility(View.INVISIBLE);
		mBtnHelp50.setEnabled(true);
		mBtnCall.setEnabled(true);
		mBtnHelpYKienKhanGia.setEnabled(true);
		mBtnRefresh.setEnabled(true);
		mTvMoney.setText("0");
		mLstMocCauHoi.setVisibility(View.VISIBLE);
		mLlHelp.setVisibility(View.VISIBLE);
		llSansang.setVisibility(View.VISIBLE);
		mCauHoiApdater.setHighLight(-1);
		removedAnswers.clear();
		// The lifeline dialogs are recreated so none of the previous game's state carries into the
		// new one.
		mHoiYKienKhanGia = new HoiYKienKhanGia(mContext);
		mNguoiThanDialog = new NguoiThanDialog(mContext);
	}

	/**
	 * The last clicked answer button; the confirmation dialog's cancel path restores its idle
	 * background.
	 */
	private View mChosenAnswer;
	private View.OnClickListener mOnAnswerClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (mApp.soundEnable) {
				mSoundManager.playSound(1);
			}
			mChosenAnswer = v;

			// Each answer button's tag is its number "1" to "4", which becomes mResult.
			String tag = (String) v.getTag();
			if ("1".equals(tag)) {
				v.setBackgroundResource(R.drawable.ds_orange_1);
			} else if ("2".equals(tag)) {
				v.setBackgroundResource(R.drawable.ds_orange_2);
			} else if ("3".equals(tag)) {
				v.setBackgroundResource(R.drawable.ds_orange_3);
			} else if ("4".equals(tag)) {
				v.setBackgroundResource(R.drawable.ds_orange_4);
			}
			mResult = tag;
			// From question 6 on, the choice needs confirming. The count is not stopped while the
			// dialog is open, so endTime can still dismiss it.
			if (mQuestionIndex > 5) {
				mSanSangDialog.show();
			} else {

				if ("1".equals(tag)) {
					play(SOUND_OPT1);
				} else if ("2".equals(tag)) {
					play(SOUND_OPT2);
				} else if ("3".equals(tag)) {
					play(SOUND_OPT3);
				} else if ("4".equals(tag)) {
					play(SOUND_OPT4);
				}
				// Up to question 5 the choice is final: the count stops and the option sound's
				// completion runs result().
				stopCount();
			}
			// Disables every answer and lifeline so no second choice can be made while the choice
			// is confirmed or judged.
			setEnableButtonOpts(false);
		}
	};

	private View.OnClickListener mBtnHelpClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Every lifeline pauses the count and locks the answers. The clicked lifeline is
			// disabled until resetView, and its X image marks it as used.
			stopCount();
			setEnableButtonOpts(false);
			v.setEnabled(false);
			switch (v.getId()) {
			case R.id.btnHelp50:
				play(SOUND_HELP50);
				mImgX50.setVisibility(View.VISIBLE);
				break;
			case R.id.btnHelpYKienKhanGia:
				play(SOUND_HELPYKIENKHANGIA);
				// The audience dialog is opened at once; its votes are filled in by generateYkien
				// when the help sound ends.
				mHoiYKienKhanGia.showDelay();
				mImgXHoiYKienKhanGia.setVisibility(View.VISIBLE);
				break;
			case R.id.btnCall:
				play(SOUND_HELPCALL);
				mNguoiThanDialog.show();
				mImgXCall.setVisibility(View.VISIBLE);
				break;
			case R.id.btnRefresh:
				mImgXRefresh.setVisibility(View.VISIBLE);
				resetEffect();
				hideHelp();
				hidePlayBoard();
				showListQuestionWithAnimation();
				// Swaps in a different question at the same index and replays its question sound.
				// This reruns the whole reveal sequence for the new question, with all four answers.
				removedAnswers.clear();
				// Refresh plays no help sound and resumes no count; the count restarts from MAX_30
				// when the new question's fourth answer is read.
				mCauhoi = mAiLaTrieuPhuDb.getRefresh(mQuestionIndex);
				play(SOUND_QS[mQuestionIndex - 1]);
				break;
			}

		}
	};

	private void help50() {

		ArrayList<String> list = new ArrayList<String>();
		list.add("1");
		list.add("2");
		list.add("3");
		list.add("4");

		// Removes the correct tag by value, leaving the three wrong ones. For example, correct "2"
		// leaves 1, 3 and 4; after shuffling, two are blanked and one wrong answer stays beside
		// the correct one.
		list.remove(mCauhoi.getCorrectAnswer());
		Collections.shuffle(list);

		removeButton(list.remove(0));
		removeButton(list.remove(0));

	}

	/**
	 * Records the removed value in removedAnswers and blanks the button. removedAnswers is cleared
	 * at every new question and on reset.
	 */
	private void removeButton(String value) {
		removedAnswers.add(value);
		if ("1".equals(value)) {
			mBtnA.setClickable(false);
			mBtnA.setText("");
		} else if ("2".equals(value)) {
			mBtnB.setClickable(false);
			mBtnB.setText("");
		} else if ("3".equals(value)) {
			mBtnC.setClickable(false);
			mBtnC.setText("");
		} else if ("4".equals(value)) {
			mBtnD.setClickable(false);
			mBtnD.setText("");
		}
	}

	private View.OnClickListener mConfirmDialog = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			int buttonId = v.getId();
			// The dialog closes before either branch, so the answer is committed or withdrawn only
			// once.
			mSanSangDialog.dismiss();
			if (buttonId == R.id.btDongY) {
				// Agree finalises the choice just as an answer click does up to question 5: option
				// sound, then result() when it finishes.
				if ("1".equals(mResult)) {
					play(SOUND_OPT1);
				} else if ("2".equals(mResult)) {
					play(SOUND_OPT2);
				} else if ("3".equals(mResult)) {
					play(SOUND_OPT3);
				} else if ("4".equals(mResult)) {
					play(SOUND_OPT4);
				}
				stopCount();
			} else {
				// Withdrawal re-enables the answers (50:50 removals stay off), resumes the count
				// and restores the chosen button's idle background from mResult.
				setEnableButtonOpts(true);
				resumeCount();
				if ("1".equals(mResult)) {
					mChosenAnswer.setBackgroundResource(R.drawable.ds_black_1);
				} else if ("2".equals(mResult)) {
					mChosenAnswer.setBackgroundResource(R.drawable.ds_black_2);
				} else if ("3".equals(mResult)) {
					mChosenAnswer.setBackgroundResource(R.drawable.ds_black_3);
				} else if ("4".equals(mResult)) {
					mChosenAnswer.setBackgroundResource(R.drawable.ds_black_4);
				}
			}

		}
	};

	private View.OnClickListener mSanSangClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			int buttonId = v.getId();
			if (buttonId == R.id.btCancel) {
				// Cancel leaves the activity. Start sets isStart, which also stops any pending
				// intro animations from initAlpha.
				finish();
			} else {
				// isStart is only ever set to true, so once play starts no pending intro highlight
				// runs, even after resetView.
				isStart = true;
				hideHelp();
				// The start sound's completion shows the rung list and loads question 1 through
				// next().
				play(SOUND_WE_START);
				hideListQuestionWithAnimation();
				llSansang.setVisibility(View.INVISIBLE);
			}
		}
	};

	/**
	 * Covers the four answers and three lifelines. Answers removed by 50:50 (in removedAnswers)
	 * stay off. Refresh is left as is, and its clickability is not touched here.
	 */
	private void setEnableButtonOpts(boolean enable) {
		mBtnA.setClickable(enable && !removedAnswers.contains("1"));
		mBtnB.setClickable(enable && !removedAnswers.contains("2"));
		mBtnC.setClickable(enable && !removedAnswers.contains("3"));
		mBtnD.setClickable(enable && !removedAnswers.contains("4"));
		mBtnHelp50.setClickable(enable);
		mBtnHelpYKienKhanGia.setClickable(enable);
		mBtnCall.setClickable(enable);
	}

	private void done() {
		// The win dialog opens at once while the congratulation sound plays; its completion does
		// nothing in soundComplete.
		play(SOUND_CONGRAT);
		WinDialog dialog = new WinDialog(mContext);
		dialog.show();
		sendScoreToLeaderBoard();

	}

	/**
	 * Submits the prize actually won: the previous question's prize (losing on question 7 submits
	 * question 6's value, a win at index 16 submits question 15's). Index 0 submits nothing.
	 * Nothing is sent unless the games client is connected.
	 */
	private void sendScoreToLeaderBoard() {
		if(getApiClient().isConnected()){
			// The previous index is the last question answered correctly.
			int index = mQuestionIndex-1;
			if(index>0){
				// The prize label from the adapter must be a plain number here, as it is parsed
				// straight to a long.
				long score = Long.parseLong(CauHoiApdater.getReadDollar(index));
				Games.Leaderboards.submitScoreImmediate(getApiClient(), getString(R.string.leaderboard_millionaire_2015),score);
			}
		}
	}

	@Override
	protected void onDestroy() {
		// Stops the count and sound before the base teardown, so no tick or sound completion
		// reaches this activity's views.
		stopCount();
		stopSound();
		super.onDestroy();
	}

	private boolean isStart = false;

	private void alphaImg(final ImageView img) {
		img.setAnimation(animationAlpha);
	}

	/**
	 * Intro rung highlights run at 4000, 4300 and 4700 ms (each delay is relative to the one
	 * before). The lifeline highlights follow at 7000, 8600 and 10000 ms. Every step checks
	 * isStart when it runs, so pressing Start skips the rest.
	 */
	private void initAlpha() {

		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				if (!isStart)
					mCauHoiApdater.alphaItem(10);
				new Handler().postDelayed(new Runnable() {

					@Override
					public void run() {
						if (!isStart)
							mCauHoiApdater.alphaItem(5);
						new Handler().postDelayed(new Runnable() {

							@Override
							public void run() {
								if (!isStart)
									mCauHoiApdater.alphaItem(0);
							}
						}, 400);

					}
				}, 300);
			}
		}, 4000);

		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				if (!isStart) {
					rl50.startAnimation(animationAlpha);
				}
			}
		}, 7000);

		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				if (!isStart) {
					rlGoiDien.startAnimation(animationAlpha);
				}
			}
		}, 8600);

		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				if (!isStart) {
					rlKhanGia.startAnimation(animationAlpha);
				}
			}
		}, 10000);
	}

	@Override
	public void onSignInFailed() {
	}

	@Override
	public void onSignInSucceeded() {
		// After a delayed sign-in, the score of the game just played is sent if the base flag asks
		// for it.
		if (mIsShowLeaderBoard) {
			sendScoreToLeaderBoard();
		}
	}
	@Override
	public void onBackPressed() {
		 // Opens the exit confirmation instead of closing at once, and shows the interstitial if
		 // one has loaded.
		 DialogUtils.showDialogConfirm(mContext);
		 
			showAdFull();
	}

	private void loadAdFull() {
		// Create the interstitial.
		interstitial = new InterstitialAd(this);
		// Loaded once per activity with the shared request; showAdFull only shows it when loading
		// has finished.
		interstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		// Begin loading your interstitial.
		interstitial.loadAd(adRequest);
	}

	private void showAdFull() {
		// Shows nothing when the ad isn't loaded yet, so the game flow never waits on it.
		if (interstitial.isLoaded()) {
			interstitial.show();
		}
	}
}

/*
 * Holds one static question list shared across screens, created empty on the first getCauHois call
 * and reused afterwards.
 */
package com.mb.millionaire.main;

import com.mb.millionaire.db.CauHoi;

import java.util.ArrayList;

public class Define {
	/**
	 * used for share global data
	 */
	public static ArrayList<CauHoi> sCauHoi;
	
	
	public static ArrayList<CauHoi> getCauHois(){
		if(sCauHoi == null){
			sCauHoi = new ArrayList<CauHoi>();
		}
		return sCauHoi;
	}
}

package com.ZALVATOR.LagFixer.ToxicDeeModder;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.MobileAds;
import com.google.android.material.tabs.TabLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Random;

public class AboutActivity extends AppCompatActivity {

	private LinearLayout linear1;
	private LinearLayout toolbar;
	private LinearLayout linear5;
	private LinearLayout linear7;
	private ImageView imageview1;
	private LinearLayout linear11;
	private TextView textview1;
	private TextView textview3;
	private CircleImageView circleimageview1;
	private LinearLayout linear6;
	private TextView textview2;
	private LinearLayout linear12;
	private TabLayout tablayout1;
	private ViewPager viewpager1;
	private TextView textview4;
	private ImageView imageview2;
	
	/**
	 * Created in initialize and attached to the pager in initializeLogic, so initialize must run
	 * first or setAdapter receives null.
	 */
	private FragmeFragmentAdapter Fragme;
	
	/**
	 * Shared by all three asset readers, so it holds whichever file was read last; it starts
	 * empty, so a read that fails on first use shows an empty message.
	 */
	private String Copyright = "";
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		// The layout must be inflated before initialize, because findViewById looks views up in
		// it.
		setContentView(R.layout.about);
		initialize(_savedInstanceState);
		MobileAds.initialize(this);
		// Runs after initialize because it uses the toolbar, pager, tab layout and adapter bound
		// there.
		initializeLogic();
	}
	
	private void initialize(Bundle _savedInstanceState) {
		linear1 = findViewById(R.id.linear1);
		toolbar = findViewById(R.id.toolbar);
		linear5 = findViewById(R.id.linear5);
		linear7 = findViewById(R.id.linear7);
		imageview1 = findViewById(R.id.imageview1);
		linear11 = findViewById(R.id.linear11);
		textview1 = findViewById(R.id.textview1);
		textview3 = findViewById(R.id.textview3);
		circleimageview1 = findViewById(R.id.circleimageview1);
		linear6 = findViewById(R.id.linear6);
		textview2 = findViewById(R.id.textview2);
		linear12 = findViewById(R.id.linear12);
		tablayout1 = findViewById(R.id.tablayout1);
		viewpager1 = findViewById(R.id.viewpager1);
		textview4 = findViewById(R.id.textview4);
		imageview2 = findViewById(R.id.imageview2);
		Fragme = new FragmeFragmentAdapter(getApplicationContext(), getSupportFragmentManager());
		
		// All three callbacks are empty; switching pages works through the pager link made by
		// setupWithViewPager.
		tablayout1.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
			@Override
			public void onTabSelected(TabLayout.Tab _tab) {
				
			}
			
			@Override
			public void onTabUnselected(TabLayout.Tab _tab) {
				
			}
			
			@Override
			public void onTabReselected(TabLayout.Tab _tab) {
				
			}
		});
	}
	
	private void initializeLogic() {
		getWindow().setStatusBarColor(Color.parseColor("#000000"));
		getWindow().setNavigationBarColor(Color.parseColor("#000000"));
		toolbar.setElevation(25);
		// Set before setAdapter so the pager reads a count of 3 when it first queries the adapter;
		// the count defaults to 0 otherwise.
		Fragme.setTabCount(3);
		viewpager1.setAdapter(Fragme);
		// Creates one tab per adapter page, labelled from getPageTitle, and keeps tab selection
		// and swipes in step.
		tablayout1.setupWithViewPager(viewpager1);
	}
	
	public void _getText() {
		// The buffer is sized from available() and filled by a single read, then decoded as UTF-8.
		try {
			InputStream is = getAssets().open("gta_copyright.txt");
			int size = is.available();
			byte[] buffer = new byte[size];
			is.read(buffer);
			is.close();
			Copyright = new String(buffer, "UTF-8");
		} catch (IOException ex) {
			
		}
		
		// Passing false hides the second button, so the dialog offers only CLOSE.
		_Cus("LICENSE", Copyright, "CLOSE", "", false);
	}
	
	
	/**
	 * Shows a dialog inflated from new_custom_dialog on a transparent window background so the
	 * layout's own shape shows. OK only dismisses. The second button, shown only when _casOk is
	 * true, dismisses and also finishes this activity.
	 */
	public void _Cus(final String _Title, final String _Text, final String _Ok, final String _No, final boolean _casOk) {
		final AlertDialog NewCustomDialog = new AlertDialog.Builder(this).create();
		View cusdialogCView = getLayoutInflater().inflate(R.layout.new_custom_dialog, null);
		NewCustomDialog.setView(cusdialogCView);
		(NewCustomDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		
		final TextView _Title_tv = cusdialogCView.findViewById(R.id.dialog_title);
		final TextView _Text_tv = cusdialogCView.findViewById(R.id.dialog_message);
		final TextView _No_tv = cusdialogCView.findViewById(R.id.dialog_no_button);
		final TextView _Ok_tv = cusdialogCView.findViewById(R.id.dialog_yes_button);
		
		_rippleRoundStroke(_Ok_tv, "#651FFF", "#673AB7", 6, 0, "#FFFFFF");
		_rippleRoundStroke(_No_tv, "#FFFFFF", "#CFD8DC", 6, 2, "#CFD8DC");
		// Each call loads the font from assets again, four times per dialog.
		_Title_tv.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/medium.ttf"), Typeface.BOLD);
		_Text_tv.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/medium.ttf"), Typeface.NORMAL);
		_No_tv.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/medium.ttf"), Typeface.NORMAL);
		_Ok_tv.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/medium.ttf"), Typeface.NORMAL);
		_Title_tv.setText(_Title);
		_Text_tv.setText(_Text);
		// When false, GONE removes the second button from the layout entirely instead of leaving
		// an empty gap.
		if (_casOk == true) {
			_No_tv.setText(_No);
			_No_tv.setVisibility(View.VISIBLE);
		}
		else {
			_No_tv.setVisibility(View.GONE);
		}
		_Ok_tv.setOnClickListener(new View.OnClickListener() {
			@Override
				public void onClick(View v) {
				NewCustomDialog.dismiss();
			}
		});
		_No_tv.setOnClickListener(new View.OnClickListener() {
			@Override
				public void onClick(View v) {
				NewCustomDialog.dismiss();
				finish();
			}
		});
		_Ok_tv.setText(_Ok);
		// Back press or an outside tap also closes the dialog, without finishing the activity.
		NewCustomDialog.setCancelable(true);
		NewCustomDialog.show();
	}
	
	
	public void _getText2() {
		try {
			InputStream is = getAssets().open("Copyright.txt");
			int size = is.available();
			byte[] buffer = new byte[size];
			is.read(buffer);
			is.close();
			Copyright = new String(buffer, "UTF-8");
		} catch (IOException ex) {
			
		}
		
		_cus2("COPYRIGHT", Copyright, "CLOSE", "", false);
	}
	
	
	/**
	 * Builds the same dialog as _Cus, with identical styling and button behaviour.
	 */
	public void _cus2(final String _Title, final String _Text, final String _Ok, final String _No, final boolean _casOk) {
		final AlertDialog NewCustomDialog = new AlertDialog.Builder(this).create();
		View cusdialogCView = getLayoutInflater().inflate(R.layout.new_custom_dialog, null);
		NewCustomDialog.setView(cusdialogCView);
		(NewCustomDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		
		final TextView _Title_tv = cusdialogCView.findViewById(R.id.dialog_title);
		final TextView _Text_tv = cusdialogCView.findViewById(R.id.dialog_message);
		final TextView _No_tv = cusdialogCView.findViewById(R.id.dialog_no_button);
		final TextView _Ok_tv = cusdialogCView.findViewById(R.id.dialog_yes_button);
		
		_rippleRoundStroke(_Ok_tv, "#651FFF", "#673AB7", 6, 0, "#FFFFFF");
		_rippleRoundStroke(_No_tv, "#FFFFFF", "#CFD8DC", 6, 2, "#CFD8DC");
		_Title_tv.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/medium.ttf"), Typeface.BOLD);
		_Text_tv.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/medium.ttf"), Typeface.NORMAL);
		_No_tv.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/medium.ttf"), Typeface.NORMAL);
		_Ok_tv.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/medium.ttf"), Typeface.NORMAL);
		_Title_tv.setText(_Title);
		_Text_tv.setText(_Text);
		if (_casOk == true) {
			_No_tv.setText(_No);
			_No_tv.setVisibility(View.VISIBLE);
		}
		else {
			_No_tv.setVisibility(View.GONE);
		}
		_Ok_tv.setOnClickListener(new View.OnClickListener() {
			@Override
				public void onClick(View v) {
				NewCustomDialog.dismiss();
			}
		});
		_No_tv.setOnClickListener(new View.OnClickListener() {
			@Override
				public void onClick(View v) {
				NewCustomDialog.dismiss();
				finish();
			}
		});
		_Ok_tv.setText(_Ok);
		NewCustomDialog.setCancelable(true);
		NewCustomDialog.show();
	}
	
	
	/**
	 * Same read-and-show steps as _getText, reading LICENSE.txt and routing to _cus3.
	 */
	public void _getText3() {
		try {
			InputStream is = getAssets().open("LICENSE.txt");
			int size = is.available();
			byte[] buffer = new byte[size];
			is.read(buffer);
			is.close();
			Copyright = new String(buffer, "UTF-8");
		} catch (IOException ex) {
			
		}
		
		_cus3("LICENSE", Copyright, "CLOSE", "", false);
	}
	
	
	/**
	 * Builds the same dialog as _Cus, with identical styling and button behaviour.
	 */
	public void _cus3(final String _Title, final String _Text, final String _Ok, final String _No, final boolean _casOk) {
		final AlertDialog NewCustomDialog = new AlertDialog.Builder(this).create();
		View cusdialogCView = getLayoutInflater().inflate(R.layout.new_custom_dialog, null);
		NewCustomDialog.setView(cusdialogCView);
		(NewCustomDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		
		final TextView _Title_tv = cusdialogCView.findViewById(R.id.dialog_title);
		final TextView _Text_tv = cusdialogCView.findViewById(R.id.dialog_message);
		final TextView _No_tv = cusdialogCView.findViewById(R.id.dialog_no_button);
		final TextView _Ok_tv = cusdialogCView.findViewById(R.id.dialog_yes_button);
		
		_rippleRoundStroke(_Ok_tv, "#651FFF", "#673AB7", 6, 0, "#FFFFFF");
		_rippleRoundStroke(_No_tv, "#FFFFFF", "#CFD8DC", 6, 2, "#CFD8DC");
		_Title_tv.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/medium.ttf"), Typeface.BOLD);
		_Text_tv.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/medium.ttf"), Typeface.NORMAL);
		_No_tv.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/medium.ttf"), Typeface.NORMAL);
		_Ok_tv.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/medium.ttf"), Typeface.NORMAL);
		_Title_tv.setText(_Title);
		_Text_tv.setText(_Text);
		if (_casOk == true) {
			_No_tv.setText(_No);
			_No_tv.setVisibility(View.VISIBLE);
		}
		else {
			_No_tv.setVisibility(View.GONE);
		}
		_Ok_tv.setOnClickListener(new View.OnClickListener() {
			@Override
				public void onClick(View v) {
				NewCustomDialog.dismiss();
			}
		});
		_No_tv.setOnClickListener(new View.OnClickListener() {
			@Override
				public void onClick(View v) {
				NewCustomDialog.dismiss();
				finish();
			}
		});
		_Ok_tv.setText(_Ok);
		NewCustomDialog.setCancelable(true);
		NewCustomDialog.show();
	}
	
	
	/**
	 * Grows the view from 90% to full size around a pivot at its horizontal centre and 70% of its
	 * height. Because fill-after keeps the last frame, the view stays at full size.
	 */
	public void _clickAnimation(final View _view) {
		// Buat animasi skala
		ScaleAnimation scaleAnimation = new ScaleAnimation(
				0.9f, 1.0f, 0.9f, 1.0f,
				Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.7f);
		
		scaleAnimation.setDuration(300); // Durasi animasi dalam milidetik
		scaleAnimation.setFillAfter(true); // Biarkan view tetap di akhir animasi
		
		_view.startAnimation(scaleAnimation);
	}
	
	
	/**
	 * Gives the view a rounded rectangle filled with _focus and wraps it in a ripple drawn in
	 * _pressed. For example, the OK button gets a radius of 6 and a stroke of 0, so no border
	 * shows, while the other button gets a 2-pixel grey border.
	 */
	public void _rippleRoundStroke(final View _view, final String _focus, final String _pressed, final double _round, final double _stroke, final String _strokeColor) {
		android.graphics.drawable.GradientDrawable shape = new android.graphics.drawable.GradientDrawable();
		shape.setColor(Color.parseColor(_focus));
		// GradientDrawable takes the radius in pixels, so the value is not scaled for screen
		// density.
		shape.setCornerRadius((float)_round);
		shape.setStroke((int) _stroke,
		Color.parseColor("#" + _strokeColor.replace("#", "")));
		// A single empty state set matches every view state, so the pressed color is used for the
		// ripple at all times; the null mask lets the shape bound the ripple.
		android.graphics.drawable.RippleDrawable ripple = new android.graphics.drawable.RippleDrawable(new android.content.res.ColorStateList(new int[][]{new int[]{}}, new int[]{ Color.parseColor(_pressed)}), shape, null);
		_view.setBackground(ripple);
	}
	
	
	
	
	/**
	 * Maps pager positions 0 to 2 to fresh fragment instances and tab titles. The state-pager base
	 * class may destroy off-screen pages and recreate them through getItem.
	 */
	public class FragmeFragmentAdapter extends FragmentStatePagerAdapter {
		Context context;
		/**
		 * Stays 0 until setTabCount is called, and then the pager shows no pages.
		 */
		int tabCount;
		
		public FragmeFragmentAdapter(Context context, FragmentManager fragmentManager) {
			super(fragmentManager);
			this.context = context;
		}
		
		public void setTabCount(int tabCount) {
			this.tabCount = tabCount;
		}
		
		@Override
		public int getCount() {
			return tabCount;
		}
		
		@Override
		public CharSequence getPageTitle(int position) {
			if (position == 0){
				return "About";
			}
			if (position == 1){
				return "Credit";
			}
			if (position == 2){
				return "ChangeLogs";
			}
			return "";
		}
		
		@Override
		public Fragment getItem(int position) {
			if (position == 0){
				return new AboutappFragmentActivity();
			}
			if (position == 1){
				return new CreditFragmentActivity();
			}
			if (position == 2){
				return new ChangeLogsFragmentActivity();
			}
			// Positions beyond 2 get an empty placeholder fragment; with a count of 3 they are not
			// requested.
			return new Fragment();
		}
	
	}
	
	
	@Deprecated
	public void showMessage(String _s) {
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
	
	@Deprecated
	public int getLocationX(View _v) {
		int _location[] = new int[2];
		// Position is relative to the window, not the screen; index 0 is x and index 1 is y.
		_v.getLocationInWindow(_location);
		return _location[0];
	}
	
	@Deprecated
	public int getLocationY(View _v) {
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[1];
	}
	
	@Deprecated
	public int getRandom(int _min, int _max) {
		Random random = new Random();
		// The range is inclusive at both ends: for min 1 and max 6, nextInt(6) yields 0 to 5, plus
		// 1 gives 1 to 6; max below min makes nextInt throw.
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	@Deprecated
	public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
		ArrayList<Double> _result = new ArrayList<Double>();
		SparseBooleanArray _arr = _list.getCheckedItemPositions();
		// The sparse array can hold false entries for unchecked rows, so only positions whose
		// value is true are collected. For example, {1:true, 3:false, 4:true} yields [1.0, 4.0].
		for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
			if (_arr.valueAt(_iIdx))
			_result.add((double)_arr.keyAt(_iIdx));
		}
		return _result;
	}
	
	@Deprecated
	public float getDip(int _input){
		// Converts density-independent pixels to pixels with the display density; 10 dp at density
		// 2.0 gives 20.0.
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());
	}
	
	@Deprecated
	public int getDisplayWidthPixels(){
		return getResources().getDisplayMetrics().widthPixels;
	}
	
	@Deprecated
	public int getDisplayHeightPixels(){
		return getResources().getDisplayMetrics().heightPixels;
	}
}

/*
 * Provides static Android UI helpers: field checks that report the first empty or invalid input
 * through a toast, toast and progress-dialog display, and soft-keyboard show and hide. Most
 * display work is posted with runOnUiThread so callers may be on any thread, and exceptions inside
 * it are swallowed. Two static fields carry state across calls. One Toast is reused by the Reused
 * methods and showToastChoice, so a new message replaces the old text instead of queuing. One
 * ProgressDialog is replaced by showLoadingDialog and showMessageDialog and closed by
 * dismissProgress.
 */
package app.audio;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.util.ArrayList;

public final class UiHelper {

	/**
	 * Shared by every activity that uses the dialog methods; each new dialog dismisses the
	 * previous one before taking its place.
	 */
	static ProgressDialog progressDialog;

	/**
	 * Created on first use with that call's activity and duration; later calls only change its
	 * text, so whichever method creates it fixes the duration for all of them.
	 */
	static Toast toast;

	/**
	 * Does nothing if no dialog was ever shown; any exception from dismiss is ignored.
	 */
	public static void dismissProgress(Activity activity) {
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				try {
					if (progressDialog != null) {
						progressDialog.dismiss();
					}
				} catch (Exception ignored) {
				}
			}

		});
	}

	/**
	 * The view is used only for its window token.
	 */
	public static void hideKeyboard(Context context, View view) {
		((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	public static void hideKeyboardForEditText(Context context, EditText editText) {
		((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(editText.getWindowToken(), 0);
	}

	/**
	 * A string of spaces counts as filled; only null or length zero fails.
	 */
	public static boolean validateNotEmpty(Context context, String value, String errorMsg) {

		if (value == null || value.length() == 0) {
			showLongToastReused(context, errorMsg);
			return false;
		}

		return true;
	}

	/**
	 * Checks in order and stops at the first empty field, so if value1 and value2 are both empty
	 * only errorMsg1 is shown.
	 */
	public static boolean validateTwoFields(Context context, String value1, String errorMsg1, String value2, String errorMsg2) {

		if (value1 == null || value1.length() == 0) {
			showLongToastReused(context, errorMsg1);
			return false;
		}

		if (value2 == null || value2.length() == 0) {
			showLongToastReused(context, errorMsg2);
			return false;
		}

		return true;
	}

	public static boolean validateThreeFields(Context context, String value1, String errorMsg1, String value2, String errorMsg2, String value3, String errorMsg3) {

		if (value1 == null || value1.length() == 0) {
			showLongToastReused(context, errorMsg1);
			return false;
		}

		if (value2 == null || value2.length() == 0) {
			showLongToastReused(context, errorMsg2);
			return false;
		}

		if (value3 == null || value3.length() == 0) {
			showLongToastReused(context, errorMsg3);
			return false;
		}

		return true;
	}

	/**
	 * values and errors are parallel: the message for values.get(i) is errors.get(i), so errors
	 * needs at least as many entries as values; an empty values list returns true.
	 */
	public static boolean validateAllFilled(Context context, ArrayList<String> values, ArrayList<String> errors) {

		for (int i = 0; i < values.size(); ++i) {
			if (values.get(i) == null || values.get(i).length() == 0) {
				showLongToastReused(context, errors.get(i));
				return false;
			}
		}

		return true;
	}

	/**
	 * Only requires an '@' and a '.' anywhere in any order, so "a.b@c" passes; value must be
	 * non-null since its length is read unchecked.
	 */
	public static boolean validateEmail(Context context, String value, String errorMsgEmpty, String errorMsgFormat) {

		if (value.length() == 0) {
			showLongToastReused(context, errorMsgEmpty);
			return false;
		}

		if (value.contains("@") == false || value.contains(".") == false) {
			showLongToastReused(context, errorMsgFormat);
			return false;
		}

		return true;
	}

	public static boolean validateNonNegative(Context context, int value, String errorMsg) {
		if (value < 0) {
			showLongToastReused(context, errorMsg);
			return false;
		}

		return true;
	}

	/**
	 * Calls Toast directly, unlike the methods below, so the caller must already be on a thread
	 * that can show a Toast.
	 */
	public static void showToast(Context context, String msg, int duration) {
		Toast.makeText(context, msg, duration).show();
	}

	/**
	 * The toast's content is an empty layout painted with the drawable resource, so only the image
	 * shows; a non-Activity context fails the cast, the exception is swallowed and nothing
	 * appears.
	 */
	public static void showBackgroundToast(final Context context, final int drawable) {
		try {
			((Activity) context).runOnUiThread(new Runnable() {
				@Override
				public void run() {
					LinearLayout layout = new LinearLayout(context);
					layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
					layout.setBackgroundResource(drawable);
					layout.setGravity(Gravity.CENTER);
					Toast toast = Toast.makeText(context, "", Toast.LENGTH_SHORT);
					toast.setView(layout);
					toast.show();
				}
			});
		} catch (Exception ignored) {
		}
	}

	public static void showLongToastReused(final Context context, final String msg) {
		try {
			final Activity activity = (Activity) context;
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (toast == null) {
						toast = Toast.makeText(activity, msg, Toast.LENGTH_LONG);
					} else {
						toast.setText(msg);
					}
					toast.show();
				}
			});
		} catch (Exception ignored) {
		}
	}

	/**
	 * A fresh toast per call, so rapid calls queue one after another instead of replacing the
	 * text.
	 */
	public static void showLongToastDirect(final Context context, final String msg) {
		try {
			final Activity activity = (Activity) context;
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(activity, msg, Toast.LENGTH_LONG).show();
				}
			});
		} catch (Exception ignored) {
		}
	}

	public static void showShortToastReused(final Context context, final String msg) {
		try {
			final Activity activity = (Activity) context;
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (toast == null) {
						toast = Toast.makeText(activity, msg, Toast.LENGTH_SHORT);
					} else {
						toast.setText(msg);
					}
					toast.show();
				}
			});
		} catch (Exception ignored) {
		}
	}

	public static void showShortToastDirect(final Context context, final String msg) {
		try {
			final Activity activity = (Activity) context;
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
				}
			});
		} catch (Exception ignored) {
		}
	}

	/**
	 * Picks msgFlaseTrue1 when isFlag is true, otherwise msgFlaseTrue2, and returns isFlag at once
	 * without waiting for the toast, so a caller can write return showToastChoice(ok, ...).
	 */
	public static boolean showToastChoice(final boolean isFlag, final Context context, final String msgFlaseTrue1, final String msgFlaseTrue2) {
		try {
			final Activity activity = (Activity) context;
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					String msg = isFlag ? msgFlaseTrue1 : msgFlaseTrue2;

					if (toast == null) {
						toast = Toast.makeText(activity, msg, Toast.LENGTH_SHORT);
					} else {
						toast.setText(msg);
					}
					toast.show();
				}
			});
		} catch (Exception ignored) {
		}
		return isFlag;
	}

	public static void showKeyboard(Context context, EditText editText) {
		((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(editText, 0);
	}

	/**
	 * Dismissing first keeps a single dialog on screen; otherwise the old one would stay open
	 * after the shared field loses its reference. Style 0 is the spinner, and cancelable lets the
	 * back key close it.
	 */
	public static void showLoadingDialog(final Activity activity) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					if (progressDialog != null) {
						progressDialog.dismiss();
					}
					progressDialog = new ProgressDialog(activity);
					progressDialog.setProgressStyle(0);
					progressDialog.setMessage("페이지를 로딩중입니다...");
					progressDialog.setCancelable(true);
					progressDialog.show();
				} catch (Exception ignored) {
				}
			}
		});
	}

	/**
	 * Same as showLoadingDialog, with the caller's message.
	 */
	public static void showMessageDialog(final Activity activity, final String message) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					if (progressDialog != null) {
						progressDialog.dismiss();
					}
					progressDialog = new ProgressDialog(activity);
					progressDialog.setProgressStyle(0);
					progressDialog.setMessage(message);
					progressDialog.setCancelable(true);
					progressDialog.show();
				} catch (Exception ignored) {
				}
			}
		});

	}

}

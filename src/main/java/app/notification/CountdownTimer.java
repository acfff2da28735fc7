package app.notification;

import android.os.Handler;
import android.os.Message;

public class CountdownTimer {
	/**
	 * Timer that reports every tick and calls a listener once when the elapsed
	 * percentage of the total duration crosses each of three thresholds.
	 * 
	 * 1. The midpoint listener is called between the start and warn thresholds.
	 * 2. The warning listener is called between the warn and end thresholds.
	 * 3. The finish listener is called at the end threshold and the timer stops.
	 */
	// thresholds in percent of the total duration
	private int startPercent = 90;
	private int warnPercent = 100;
	private int endPercent = 110;
	
	private OnWarningListener warningListener;
	private OnFinishListener finishListener;
	private OnTickListener tickListener;
	private OnMidpointListener midpointListener;
	
	private int durationMillis;
	private int intervalMillis; // millis at which we send new messages
	
	private int elapsedMillis;
	
	private boolean midpointFired;
	private boolean warningFired;
	private boolean finishFired;
	
	private Handler handler;

	/**
	 * Takes seconds and converts them to milliseconds. Default thresholds are 90/100/110 percent.
	 */
	public CountdownTimer(int totalSeconds, int intervalSeconds) {
		durationMillis = totalSeconds * 1000;
		intervalMillis = intervalSeconds * 1000;
		elapsedMillis = 0;
	}
	
	public CountdownTimer(int totalSeconds, int intervalSeconds, int midPercent, int warnPercent, int endPercent) {
		durationMillis = totalSeconds * 1000;
		intervalMillis = intervalSeconds * 1000;
		elapsedMillis = 0;
		
		this.startPercent = midPercent;
		this.warnPercent = warnPercent;
		this.endPercent = endPercent;
	}

	public CountdownTimer setWarningListener(OnWarningListener listener) {
		this.warningListener = listener;
		return this;
	}
	public CountdownTimer setFinishListener(OnFinishListener listener) {
		this.finishListener = listener;
		return this;
	}
	public CountdownTimer setMidpointListener(OnMidpointListener listener) {
		this.midpointListener = listener;
		return this;
	}
	public CountdownTimer setTickListener(OnTickListener listener) {
		this.tickListener = listener;
		return this;
	}
	
	public void start() {
		// Restarting drops pending messages and resets the fired flags. new Handler() needs a
		// Looper on the calling thread.
		if (handler!=null){
			stop();
		}
		elapsedMillis = 0;
		
		handler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				
				// Integer percent. Example: 60 s total and 5 s interval give 55000 ms -> 91
				// (midpoint), 60000 -> 100 (warning) and 66000 -> 110 (finish). A total of 0
				// divides by zero. elapsedMillis*100 fits an int only up to 21474836 ms.
				int percent = elapsedMillis * 100 / durationMillis;
				
				// The tick listener must be set before start(); the other listeners are optional.
				tickListener.onTick(elapsedMillis / 1000);
				
				if (percent >= startPercent) {
					// Each band fires only if some tick lands inside it. Example: with 60 s total
					// and a 10 s interval, ticks land on 83% and 100%, so the midpoint never
					// fires.
					if (percent >= startPercent && percent < warnPercent) {
						if (midpointListener != null && !midpointFired) {
							midpointListener.onMidpoint();
							midpointFired = true;
						}
					} else if (percent >= warnPercent && percent < endPercent) {
						if (warningListener != null && !warningFired) {
							warningListener.onWarning();
							warningFired = true;
						}
					} else {
						if (finishListener != null && !finishFired) {
							finishListener.onFinish();
							finishFired = true;
						}
						// Returning before rescheduling ends the loop. stop() also resets the
						// fired flags for the next start().
						stop();
						return;
					}
				}
				
				// The first message reports 0 s. Elapsed time advances before the next message is
				// scheduled.
				elapsedMillis += intervalMillis;
				handler.sendEmptyMessageDelayed(0, intervalMillis);
			}
		};

		handler.sendEmptyMessage(0);
	}
	
	/**
	 * Also resets the fired flags when the timer was never started. elapsedMillis is reset by
	 * start() instead.
	 */
	public void stop() {
		if (handler != null) {
			handler.removeMessages(0);
		}
		midpointFired = false;
		warningFired = false;
		finishFired = false;
	}
	
	public interface OnWarningListener {
		public void onWarning();
	}
	
	public interface OnMidpointListener {
		public void onMidpoint();
	}
	
	public interface OnFinishListener {
		public void onFinish();
	}
	
	public interface OnTickListener {
		public void onTick(int totalSeconds);
	}
}

/*
 * Splits a duration in seconds into a fixed number of equal ticks on an Android Handler, reporting
 * each tick and then signalling completion. start resets the count and posts tickRunnable, which
 * reposts itself until every tick is reported. stop removes any pending post.
 */
package app.notification;

import android.os.Handler;

public class IntervalTimer {
	
    private OnCompleteListener completeListener;
    public interface OnCompleteListener {
        public void onComplete();
    }
	
	private Handler handler;
	private OnIntervalTickListener tickListener;
    public interface OnIntervalTickListener{
        public void onTick(int total, int elapsed);
    }
	
	private int tickInterval;
	private int totalTicks;
	private int elapsedTicks;

    /**
     * This class will time out on total seconds and subtick every tickInterval seconds.
     * 
     * Duration: total time before this goes off
     * Interval: How many times it'll be broken up
     */
	public IntervalTimer(int duration, int intervalCount) {
		totalTicks = intervalCount;
		// Integer division gives the seconds per tick: duration 10 with 3 ticks gives 3. An
		// intervalCount of 0 throws ArithmeticException.
		tickInterval = duration / totalTicks;
	}
	
	public IntervalTimer setCompleteListener(OnCompleteListener listener) {
		this.completeListener = listener;
		return this;
	}
	public IntervalTimer setIntervalTickListener(OnIntervalTickListener listener) {
		this.tickListener = listener;
		return this;
	}
	
	public void start() {
		if (handler!=null){
			stop();
		}
		
		elapsedTicks = 0;
		// A no-argument Handler binds to the calling thread's Looper, so start must run on a
		// thread that has one.
		handler = new Handler();
		
		handler.postDelayed(tickRunnable,10);
	}
	

	Runnable tickRunnable = new Runnable() {
	    @Override
	    public void run() {
	    	// With totalTicks 3, runs report elapsed 0, 1 and 2, and the fourth run calls
	    	// onComplete about 10 ms plus 3 tick intervals after start. Both listeners must be set
	    	// before then.
	    	if (totalTicks > elapsedTicks) {
	        	tickListener.onTick(totalTicks, elapsedTicks);
				elapsedTicks++;
				handler.postDelayed(this, tickInterval * 1000);
	    	} else {
	    		stop();
	    		completeListener.onComplete();
	    	}
	    	
	    }
	};
	
	public void stop() {
		if (handler == null) {
			return;
		}
		
		handler.removeCallbacks(tickRunnable);
	}
}

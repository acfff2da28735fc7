/*
 * Abstract base for background sync jobs. Subclasses implement the result, data, progress and
 * finish callbacks. postMessage reports to a Handler using the messageType and messageArg fields
 * set beforehand.
 */
package d.g.sync.base;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import java.util.HashMap;

public abstract class SyncWorker {
	public static final int STATUS_SUCCESS = 0; 
	public static final int STATUS_FAILURE = 1;
	
	public int messageType;  
	/**
	 * Starts at failure, so a message posted before a subclass sets success carries failure in
	 * arg2.
	 */
	public int messageArg = SyncWorker.STATUS_FAILURE;  
	public Context context;
	public Handler handler;
	public int count;
	public String path;
	public String name;
	public HashMap<String, String> extras;
	
	public abstract void onResult(int status, String path, String msg, int count);
	public abstract void onData(int messageType, HashMap<String, String> data);
	public abstract void onProgress(int progress, int max);
	public abstract void onFinished();
	
	public SyncWorker(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
	}
	
	/**
	 * Message.obtain reuses a pooled message. The status goes in arg2 and arg1 stays 0. handler
	 * must be non-null.
	 */
	public void postMessage(Object object){
		Message message = Message.obtain();
		message.what = messageType;
		message.arg2 = messageArg;
		message.obj = object;
		handler.sendMessage(message);
	}
}

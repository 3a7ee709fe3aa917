/*
 * Runs one payment off the UI thread. startTask picks the ClientExecutor registered in TaskManager
 * for the billing's pay type, or entry 0 when none is registered. doInBackground checks which
 * network is active and calls the matching executor callback. onPostExecute clears the task from
 * TaskManager if it is still current. Failures are reported through ResultReporter, and the result
 * is always null.
 */
package com.lanrevan.request;

import android.app.Activity;
import android.os.AsyncTask;

import com.lanrevan.data.Billing;
import com.lanrevan.data.MessageFormatter;
import com.lanrevan.interfaceClass.ClientExecutor;
import com.lanrevan.sdk.exception.ApiException;
import com.lanrevan.sdk.util.NetworkChecker;
import com.lanrevan.sdk.log.Trace;

class PayTask extends AsyncTask {
	@Override
    protected void onPreExecute() {
		
	}
	
	protected String runPayment(Object... params) {		
		ClientExecutor executor = (ClientExecutor)params[0];
		Billing billing = (Billing)params[1];
		// This is the report category: 6 for pay types 5 and 6, which matches the category
		// ChannelExecutor reports under, and 4 otherwise.
		int type=4;
		if(billing.getPayType()==5||billing.getPayType()==6){
			type=6;
		}
		
		
		try {
			Activity activity = billing.getActivity();			
			// Mobile is checked first, so it wins when both mobile and Wi-Fi report as active.
			if (NetworkChecker.isMobileActive(activity)) {
				executor.onMobileActive(billing);
				// 移动通网络
			} else if (NetworkChecker.isWifiActive(activity)) {
				executor.onWifiActive(billing);
			} else {
				// 网络错误
				// With no network, the failure is reported as 501.
				ResultReporter.report(type,501, 0,MessageFormatter.format((byte) 20), billing);
				Trace.e("网络错误");

			}
		} catch (ApiException e) {
			ResultReporter.report(type,e.getCode(),0, e.getMessage(), billing);
			Trace.e(e.getMessage());
        } catch (Exception e) {
        	ResultReporter.report(type,501,0, e.getMessage(), billing);
        	Trace.e(e.getMessage());
        }
		
		return null;
	}

	protected void onResult(String result){}

	@Override
	protected Object doInBackground(Object... params) {
		return runPayment(params);
	}

	@Override
	protected void onPostExecute(Object result) {
		// releaseTask clears only if this task is still current, so a newer task set through
		// setCurrentTask is left alone.
		TaskManager.releaseTask(this);
		onResult((String)result);
	}


	/**
	 * The constructor is private, so tasks are only created through startTask.
	 */
	private PayTask() {}

	/**
	 * For example, pay type 9 has no registered executor and runs with entry 0, a DefaultExecutor.
	 */
	protected static AsyncTask startTask(Billing billing,
			String paymentCode) {
		PayTask task = new PayTask();
        
		if(TaskManager.executors.containsKey(billing.getPayType()))
			task.execute(TaskManager.executors.get(billing.getPayType()), billing);
		else
			task.execute(TaskManager.executors.get(0), billing);
        
        return task;
	}

 
}

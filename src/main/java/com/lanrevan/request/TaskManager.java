/*
 * Holds process-wide static state: the executor registry keyed by pay type, the single current
 * payment task, and shared settings. processNext takes the first pending billing from
 * ResultReporter.pending and starts its task, cancelling any current task first. findLevelIndex
 * maps an amount onto ResultReporter.levels.
 */
package com.lanrevan.request;

import android.os.AsyncTask;

import com.lanrevan.data.Billing;
import com.lanrevan.data.Config;
import com.lanrevan.interfaceClass.ClientExecutor;

import java.util.HashMap;
import java.util.Map;

public class TaskManager {
	private static AsyncTask currentTask;
	public static Config config=new Config();
	public static int timeout=500;
	public static boolean enabled=true;

	// executors keyed by pay type
	final static Map<Integer,ClientExecutor>  executors=new HashMap<Integer,ClientExecutor>();
	
	static{
		// Types 0 and 2 use DefaultExecutor, 3 and 4 use ExtendedExecutor, and 5 and 6 use
		// ChannelExecutor, each as a separate instance. Type 0 is also PayTask's fallback.
		executors.put(0, new DefaultExecutor());
		executors.put(1, new AlternateExecutor());
		executors.put(2, new DefaultExecutor());
		executors.put(3, new ExtendedExecutor());
		executors.put(4, new ExtendedExecutor());
		executors.put(5, new ChannelExecutor());
		executors.put(6, new ChannelExecutor());
	}
	

	
	/**
	 * A negative real returns -1. With expectValue -100, an exact match returns its index;
	 * otherwise it returns the last index whose level is below real, or -1 if that level is 0.
	 * Otherwise real is halved and matched to levels[i] <= key < levels[i+1], skipping zero
	 * levels. If levels were {0,100,200}, real 300 gives key 150 and index 1, or 2 with highLevel.
	 */
	public static int findLevelIndex(int real, int expectValue,boolean highLevel) {
		if (real < 0) {
			return -1;
		} else if (expectValue == -100) {
			int index = 0;
			for (int i = 0; i < ResultReporter.levels.length; i++) {
				if (real > ResultReporter.levels[i])
					index = i;
				if (real == ResultReporter.levels[i])
					return i;
			}
			if (ResultReporter.levels[index] == 0)
				return -1;
			else
				return index;
		} else {
			int key = real / 2;
			for (int i = 0; i < ResultReporter.levels.length - 1; i++) {
				if (ResultReporter.levels[i] != 0 && key >= ResultReporter.levels[i] && key < ResultReporter.levels[i + 1]) {
					if(key==ResultReporter.levels[i]||!highLevel)
						return i;
					else
						return i+1;
				}
				
			}
			return -1;
		}
	}

	

	/**
	 * A cancelled task counts as no task.
	 */
	protected static AsyncTask getCurrentTask() {
		return (currentTask!=null&&!currentTask.isCancelled())? currentTask:null;
	}
	
	protected static boolean releaseTask(AsyncTask task){
		if(isCurrent(task)){			
			currentTask=null;
			return true;
		}else
			return false;
	}
	
	protected static void setCurrentTask(AsyncTask task){		
		// The previous task is cancelled with interruption before it is replaced, so at most one
		// task is tracked.
		cancelCurrent();
		currentTask=task;
	}
	
	protected static void cancelCurrent(){
		if(currentTask!=null){
			if(!currentTask.isCancelled()){
				currentTask.cancel(true);
				
			}
			currentTask=null;
		}
	}

	protected static boolean isCurrent(AsyncTask task) {
		return task==getCurrentTask();
	}
	
	public static void processNext(){
		// Requires pending to be non-empty. The entry is removed only after its task has been
		// started.
		Billing nextBilling = ResultReporter.pending.firstElement();
		setCurrentTask(PayTask.startTask(nextBilling, ""));
		ResultReporter.pending.remove(0);
	}
	

 
}

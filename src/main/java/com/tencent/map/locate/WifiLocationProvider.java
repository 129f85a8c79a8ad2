/*
 * Drives periodic Wi‑Fi scans and delivers their results to one caller-supplied
 * WifiLocationListener. start registers a WifiScanReceiver for Wi‑Fi state and scan-result
 * broadcasts and schedules a first scan; each completed scan is merged into the receiver's last
 * result list, wrapped in a WifiLocation and reported, after which the next scan is scheduled 20
 * seconds later. scheduleScan keeps at most one pending Timer by cancelling the previous one, and
 * stop unregisters the receiver and cancels that timer. A sharp drop in visible access points
 * triggers one immediate rescan whose results are merged before reporting.
 */
package com.tencent.map.locate;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import com.tencent.map.logging.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * WIFI定位提供者
 * 
 */
public final class WifiLocationProvider {

	/****************************************** public interface ********************************************/
	
	public interface WifiLocationListener {
		public void onWifiLocation(WifiLocation loc);
		public void onWifiStateChanged(int status);
	}
	
	/**
	 * 启动WIFI定位提供者
	 * @param context 上下文
	 * @return 是否启动成功
	 */
	public final boolean start(Context context, WifiLocationListener listener, int locDelay) {
		synchronized(lock) {
			if (started) {
				return true;
			}
			
			if (context == null || listener == null) {
				return false;
			}
			LogUtil.log("startSosoLocWifiProvider " + started);
			this.context = context;
			this.listener = listener;
			// 扫描间隔系数固定为1，locDelay未被使用
			int factor = 1;
			// With factor 1 the first branch sets scanIntervalFactor to 1, giving the 20000 ms
			// rescan interval used in onReceive.
			if (factor > 0 && factor <= 12) {
				scanIntervalFactor = factor;
			}
			else {
				scanIntervalFactor = 1;
			}
			try {
				wifiManager = (WifiManager)this.context.getSystemService(Context.WIFI_SERVICE);
				IntentFilter filter = new IntentFilter();
				scanReceiver = new WifiScanReceiver();
				if (wifiManager == null || scanReceiver == null) {
					return false;
				}
				else {
					filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
					filter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
					this.context.registerReceiver(scanReceiver, filter);
				}
			}
			catch (Exception e) {
				return false;
			}
			// The first scan is requested only after the receiver is registered, so its results
			// broadcast is not missed.
			this.scheduleScan(0);
			started = true;
			return started;
		}
	}
	
	/**
	 * 停止WIFI定位服务
	 */
	public final void stop() {
		synchronized(lock) {
			if (!started) {
				return;
			}
			LogUtil.log("stopSosoLocWifiProvider " + started);
			if (context == null || scanReceiver == null) {
				return;
			}
			try {
				// unregisterReceiver throws if the receiver is not registered; the exception is
				// swallowed so the timer is still cancelled and started cleared.
				context.unregisterReceiver(scanReceiver);
			}
			catch (Exception e) {
			}
			if (scanTimer != null) {
				scanTimer.cancel();
				scanTimer = null;
			}
			started = false;
		}
	}
	
	/**
	 * 是否已启动
	 * @return 是否已启动
	 */
	public final boolean isStarted() {
		return started;
	}
	
	/**
	 * 延迟发起一次Wifi Scan
	 * @param delay 延迟时间
	 */
	public final void scheduleScan(final long delay) {
		TimerTask fireScan = new TimerTask() {
			@Override
			public void run() {
				// Runs on the Timer's own thread; while Wi‑Fi is off no scan is requested, and no
				// new scan is scheduled until a broadcast arrives.
				if (wifiManager != null && wifiManager.isWifiEnabled()) {
					wifiManager.startScan();
				}
			}
		};
		// Cancelling the previous Timer drops any scan still pending, so at most one is queued;
		// each call makes a new Timer and thread, and the task fires delay + 3 ms later, e.g.
		// 20003 ms for the regular interval.
		if (scanTimer != null) {
			scanTimer.cancel();
			scanTimer = null;
		}
		scanTimer = new Timer();
		scanTimer.schedule(fireScan, delay + 3);
	}

	/**
	 * WIFI是否开启
	 * @return 是否WIFI开启
	 */
	public final boolean isWifiEnabled() {
		if (context == null || wifiManager == null) {
			return false;
		}
		else {
			return wifiManager.isWifiEnabled();
		}
	}
	
	/**
	 * WIFI扫描结果反馈
	 *
	 */
	public final class WifiLocation {
		private List<ScanResult> scanResults = null;
		
		public WifiLocation(List<ScanResult> srlist, long tick, int state) {
			if(srlist != null) {
				// Shallow copy: the new list holds the same ScanResult objects, so later clearing
				// or merging of the receiver's list does not change a delivered WifiLocation.
				scanResults = new ArrayList<ScanResult>();
				for (ScanResult sr : srlist) {
					scanResults.add(sr);
				}
			}
		}
		
		public final List<ScanResult> getScanResults() {
			return scanResults;
		}
	} 
	
	/****************************************** internal interface ********************************************/
	
	private Context context = null;
	private WifiManager wifiManager = null;
	private WifiScanReceiver scanReceiver = null;
	private Timer scanTimer = null;
	private int scanIntervalFactor = 1;
	
	public final class WifiScanReceiver extends BroadcastReceiver {
		private int wifiState;
		private List<ScanResult> lastScanResults;
		private boolean fastScanMode;
		
		public WifiScanReceiver() {
			wifiState = WifiManager.WIFI_STATE_UNKNOWN;
			lastScanResults = null;
			fastScanMode = false;
		}

		public void onReceive (Context context, Intent intent) {
			if (intent.getAction().equals(WifiManager.WIFI_STATE_CHANGED_ACTION)) {
				wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_UNKNOWN);
				if (listener != null) {
					listener.onWifiStateChanged(wifiState);
				}
			}
			// A Wi‑Fi state change is also handled as a scan result, so turning Wi‑Fi on or off
			// reports the current getScanResults list and restarts the scan timer.
			if (intent.getAction().equals(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION) || intent.getAction().equals(WifiManager.WIFI_STATE_CHANGED_ACTION)) {
				List<ScanResult> srlist = null;
				if (wifiManager != null) {
					srlist = wifiManager.getScanResults();
				}
				// 快速扫描模式判断规则：1、上次扫描出来4个以上，这次扫描不超过2个；2、已经快速扫描过一次了的，不做了
				if (!fastScanMode && 
						lastScanResults != null && 
						lastScanResults.size() >= 4 && 
						srlist != null && srlist.size() <= 2) {	
					// mergeScanResults runs before fastScanMode is set, so it takes the replace
					// path: e.g. 5 previous APs and 2 new ones leave a 2-entry list, no
					// WifiLocation is sent, and a rescan fires at once.
					mergeScanResults(srlist);
					fastScanMode = true;	
					// 如果快速扫描模式成立，那么立即重发一次
					scheduleScan(0);
					return;
				}
				
				// 快速扫描没触发的情况下，合成一次数据
				mergeScanResults(srlist);
				
				// Clearing the flag lets a later drop trigger another fast rescan; when the merge
				// just above ran with the flag still set, the rescan results were merged into the
				// short list by BSSID instead of replacing it.
				fastScanMode = false;
				lastWifiLocation = new WifiLocation(lastScanResults, System.currentTimeMillis(), wifiState);
				if (listener != null) {
					listener.onWifiLocation(lastWifiLocation);
				}
				// 每隔scanIntervalFactor * 20秒发起一次新的Wifi Scan
				scheduleScan(scanIntervalFactor * 20000);
			}
		}
		
		private void mergeScanResults(List<ScanResult> srlist) {
			if (srlist == null) {
				return;
			}
			// In fast mode each new result replaces any entry with the same BSSID and is appended
			// at the end, searching only the first itemsSize positions; otherwise the list is
			// rebuilt from srlist alone.
			if (fastScanMode) {
				if (lastScanResults == null) {
					lastScanResults = new ArrayList<ScanResult>();
				}
				int itemsSize = lastScanResults.size();
				ScanResult sr = null;
				for (ScanResult wsne : srlist) {
					for (int k = 0; k < itemsSize; k++) {
						sr = lastScanResults.get(k);
						if (sr.BSSID.equals(wsne.BSSID)) {
							lastScanResults.remove(k);
							break;
						}
					}
					lastScanResults.add(wsne);
				}
			}
			else {
				if (lastScanResults == null) {
					lastScanResults = new ArrayList<ScanResult>();
				}
				else {
					lastScanResults.clear();
				}
				for (ScanResult sr : srlist) {
					lastScanResults.add(sr);
				}
			}
		}
	}
	
	private WifiLocationListener listener = null;
	private WifiLocation lastWifiLocation = null;
	private boolean started = false;
	/**
	 * Empty array used only as the monitor for start and stop; receiver and timer callbacks do not
	 * take it.
	 */
	private byte[] lock = new byte[0];
}

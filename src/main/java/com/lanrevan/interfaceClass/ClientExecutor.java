/*
 * A setup hook and two request hooks taking the Billing; only the request hooks may throw.
 */
package com.lanrevan.interfaceClass;

import com.lanrevan.data.Billing;

public interface ClientExecutor {
	void InitSDK(Billing billing);

	void onMobileActive(Billing billing) throws Exception;

	void onWifiActive(Billing billing) throws Exception;
}

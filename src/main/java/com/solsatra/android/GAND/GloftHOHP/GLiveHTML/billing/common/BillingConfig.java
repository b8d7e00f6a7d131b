package com.solsatra.android.GAND.GloftHOHP.GLiveHTML.billing.common;

/**
 * Build settings of the billing client. No preset is given: the request addresses come from the server profile.
 */
public interface BillingConfig
{
	static final String PRESET_VALUE = null;
}

package com.meltavex.mobile.rmsdk.status;

/**
 * The place data ("lbs_data") of a status; none of its keys is read.
 */
public class LBSItem {
}

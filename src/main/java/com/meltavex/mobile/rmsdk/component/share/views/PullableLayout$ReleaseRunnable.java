/*
 * Eases the pulled header back to a resting offset. setMovement starts an 800 ms Scroller over the
 * gap between the start and target offsets, ignoring starts at zero or above the top. run,
 * reposted on the owner's handler, writes each interpolated offset into the owner and relayouts it
 * until the scroll ends, then calls onRefresh if the target was nonzero.
 */
package com.meltavex.mobile.rmsdk.component.share.views;

import android.widget.Scroller;

class  PullableLayout$ReleaseRunnable implements Runnable {
	private Scroller scroller;
	private int targetOffset;
	private int startOffset;
	final PullableLayout owner;

	public PullableLayout$ReleaseRunnable(PullableLayout owner) {
		this.owner = owner;
		scroller = new Scroller(owner.getContext());
	}

	public void setMovement(int startOffset, int targetOffset) {
		if (startOffset <= 0) {
			return;
		}
		this.startOffset = startOffset;
		this.targetOffset = targetOffset;
		scroller.startScroll(0, 0, startOffset - targetOffset, 0, 800);
	}

	@Override
	public void run() {

		if (scroller.computeScrollOffset()) {
			owner.state = 4;
			int currX = scroller.getCurrX();

			owner.offset = startOffset - currX;
			// Within 3 pixels the offset snaps to the target and the scroll stops, so the last
			// frames do not crawl.
			if (owner.offset - targetOffset <= 3) {
				owner.offset = targetOffset;
				scroller.forceFinished(true);
			}
			owner.requestLayout();
			owner.handler.post(owner.releaseRunnable);
		} else {
			onReachPoint(targetOffset);
			targetOffset = 0;
			startOffset = 0;
			owner.handler.removeCallbacks(owner.releaseRunnable);
		}
	}

	public void onReachPoint(int targetOffset) {
		if (targetOffset != 0) {
			owner.onRefresh();
		}
	}
}

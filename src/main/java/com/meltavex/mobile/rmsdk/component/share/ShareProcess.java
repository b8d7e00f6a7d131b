/*
 * Base for share operations: it holds the context, the connect center obtained from it, and an
 * optional progress listener that subclasses notify while their share call runs.
 */
package com.meltavex.mobile.rmsdk.component.share;

import android.content.Context;

import com.meltavex.mobile.rmsdk.core.RMConnectCenter;

/*packaged*/abstract class ShareProcess {

	/**
	 * 分享状态变化的监听器：开始、完成、出错（附错误文字）
	 */
	public interface ShareProgressListener {
		void onShareBegin();

		void onShareComplete();

		void onShareError(String text);
	}
	
	/**
	 * 空闲状态
	 */
	protected static final int STATUS_IDLE=0;
	
	/**
	 * 正在运行状态
	 */
	protected static final int STATUS_RUNNING=1;
	
	/**
	 * Context，用于构建RMConnectCenter对象
	 */
	protected Context context;
	
	/**
	 * RMConnectCenter对象，用于发送分享网络请求
	 */
	protected RMConnectCenter connectCenter;
	
	/**
	 * 状态变化监听器
	 */
	protected ShareProgressListener progressListener;
	
	public ShareProcess(Context ctx){
		context=ctx;
		// The connect center is fetched once, at construction, so share can send requests without
		// further setup.
		connectCenter=RMConnectCenter.getInstance(ctx);
	}
	
	/**
	 * 设置分享状态改变的监听器，非必须
	 * @param listener
	 */
	public void setShareProgressListener(ShareProgressListener listener) {
		// Callbacks read this field when they fire, so replacing it or setting it to null affects
		// requests already in flight.
		this.progressListener = listener;
	}
	
	/**
	 * 执行分享逻辑的方法，具体加入分享请求参数的方法由派生的子类重写完成
	 * @param arguments
	 */
	public abstract void share(Object... arguments);
	
}

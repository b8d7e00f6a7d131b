/*
 * Runnable, started on a new thread by the web client, that resolves a redirect URL, opens the
 * result externally and closes the activity.
 */
package com.solsatra.android.GAND.GloftHOHP;

final class LinkResolveTask implements Runnable {

	final IgpFreemiumWebClient webClient;

	final String url;

	LinkResolveTask(IgpFreemiumWebClient webClient, String url) {
		this.webClient = webClient;
		this.url = url;
	}

	@Override
	public final void run() {
		String link = IGPFreemiumActivity.GetRedirectUrl(url);

		// Falls back to the original URL when the resolver returns null.
		if (link == null) {
			link = url;
		}

		// Open the URL with an external viewer
		webClient.openUrlAndFinish(link.replace("link:", ""));
	}

}

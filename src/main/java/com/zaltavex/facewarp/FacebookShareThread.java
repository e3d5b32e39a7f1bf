/*
 * Shares an image to Facebook off the UI thread in three requests: upload to me/photos, read the
 * new photo back by its id to get its source URL, then post to me/feed with a picture link on a
 * rewritten host. Between the last two requests the rewritten URL is fetched once and its body
 * discarded. Any exception, including a "false" response, a missing JSON key or a feed error, ends
 * the run and shows the failure toast; reaching the end shows the success toast.
 */
package com.zaltavex.facewarp;

import android.os.Bundle;

import java.io.InputStream;
import java.net.URL;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONObject;

class FacebookShareThread extends Thread
{
	final FaceWarpActivity activity;

	private final Bundle params;

	private final Bundle feedParams;
	FacebookShareThread(FaceWarpActivity activity,
		Bundle params, Bundle feedParams)
	{
	this.activity = activity;
	this.params = params;
	this.feedParams = feedParams;
	}
	
	public void run()
	{
		try
		{
			DebugLog.log("simplesharetofbben POST elott");
			String response = activity.facebook.request("me/photos",
					params, "POST");
			DebugLog.log("facebook simple share upload: " + response);
			// A "false" response, compared ignoring case, is turned into an exception so it
			// reaches the failure path.
			if (response.equalsIgnoreCase("false"))
			{
				throw new Exception(
						"facebook upload problem");
			}

			JSONObject json = new JSONObject(response);

			String uploadedFileId = json.getString("id");
			Bundle params2 = new Bundle();

			response = activity.facebook.request(uploadedFileId,
					params2, "GET");
			DebugLog.log("facebook simple share get data: " + response);
			if (response.equalsIgnoreCase("false"))
			{
				throw new Exception(
						"facebook get data back problem");
			}

			json = new JSONObject(response);
			String fbURL = json.getString("source");
			// serve the picture through the .nyud.net proxy host
			URL notfbURL = new URL(fbURL);
			// Protocol and path are kept and only the suffix is appended to the host; the
			// three-argument constructor leaves the port at its default.
			notfbURL = new URL(notfbURL.getProtocol(),
					notfbURL.getHost() + ".nyud.net",
					notfbURL.getFile());

			try
			{
				final HttpClient client = new DefaultHttpClient();
				final HttpGet getRequest = new HttpGet(
						notfbURL.toString());

				final HttpResponse getResponse = client
						.execute(getRequest);
				final HttpEntity entity = getResponse.getEntity();
				final InputStream is = entity.getContent();
				// Reads the body in 512-byte chunks; errors here are swallowed so the feed post
				// still goes ahead.
				while (is.read(new byte[512]) != -1)
					; // read the whole response
			}
			catch (Exception e)
			{
			}

			feedParams.putString("picture", notfbURL.toString());

			response = activity.facebook.request("me/feed",
					feedParams, "POST");
			DebugLog.log("facebook simple share post to feed: "
					+ response);

			if (response.equalsIgnoreCase("false"))
			{
				throw new Exception(
						"facebook post to feed problem");
			}

			json = new JSONObject(response);
			// An error key also counts as failure even though the request itself returned.
			if (json.has("error"))
			{
				throw new Exception(
						"facebook post to feed problem");
			}

			activity.runOnUiThread(new PostSuccessToast(this, activity));
		} catch (final Exception e)
		{
			activity.runOnUiThread(new PostFailureToast(this,activity));
		}
	}
}

// Stand-in for the Facebook Android SDK's Facebook client (com.facebook.android.Facebook).
// Sign-in succeeds at once, and request() answers from a small in-memory Graph server on this
// machine: uploaded pictures go to temp files, feed posts are kept in the public list feed.
// No request ever reaches another machine.
package com.facebook.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Facebook
{
	public interface DialogListener
	{
		void onComplete(Bundle values);

		void onFacebookError(FacebookError e);

		void onError(DialogError e);

		void onCancel();
	}

	/** The posts made to "me/feed", oldest first; each holds the message, link, name and picture strings sent. */
	public final List<Bundle> feed = Collections.synchronizedList(new ArrayList<Bundle>());

	private final String appId;

	private final Map<String, File> photos = new HashMap<String, File>();

	private String accessToken;

	private int lastId;

	public Facebook(String appId)
	{
		this.appId = appId;
	}

	public boolean isSessionValid()
	{
		return accessToken != null;
	}

	/** Signs in at once, without any dialog, and reports onComplete with the access token. */
	public void authorize(Activity activity, String[] permissions, int requestCode, DialogListener listener)
	{
		accessToken = "token-" + appId;
		Bundle values = new Bundle();
		values.putString("access_token", accessToken);
		listener.onComplete(values);
	}

	/** Nothing to do: authorize() has already finished the sign-in. */
	public void authorizeCallback(int requestCode, int resultCode, Intent data)
	{
	}

	/** Answers a Graph request with JSON text, or "false" when there is nothing to answer. */
	public synchronized String request(String path, Bundle params, String method) throws IOException
	{
		if (params == null)
		{
			params = new Bundle();
		}
		if ("POST".equalsIgnoreCase(method) && "me/photos".equals(path))
		{
			byte[] picture = params.getByteArray("picture");
			if (picture == null)
			{
				return "false";
			}
			File file = File.createTempFile("facebook-photo", ".jpg");
			file.deleteOnExit();
			OutputStream out = new FileOutputStream(file);
			try
			{
				out.write(picture);
			}
			finally
			{
				out.close();
			}
			String id = newId();
			photos.put(id, file);
			return answer("id", id);
		}
		if ("POST".equalsIgnoreCase(method) && "me/feed".equals(path))
		{
			Bundle post = new Bundle();
			for (String key : new String[] { "message", "link", "name", "picture" })
			{
				if (params.containsKey(key))
				{
					post.putString(key, params.getString(key));
				}
			}
			feed.add(post);
			return answer("id", newId());
		}
		if ("GET".equalsIgnoreCase(method) && photos.containsKey(path))
		{
			return answer("source", photos.get(path).toURI().toURL().toString());
		}
		return "false";
	}

	private String newId()
	{
		lastId++;
		return String.valueOf(lastId);
	}

	private static String answer(String key, String value)
	{
		try
		{
			return new JSONObject().put(key, value).toString();
		}
		catch (JSONException e)
		{
			throw new IllegalStateException(e);
		}
	}
}

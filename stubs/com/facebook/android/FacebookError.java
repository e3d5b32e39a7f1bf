// Stand-in for the Facebook Android SDK's FacebookError: an error answered by the Facebook server.
package com.facebook.android;

public class FacebookError extends RuntimeException
{
	public FacebookError(String message)
	{
		super(message);
	}
}

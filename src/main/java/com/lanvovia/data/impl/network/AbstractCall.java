/*
 * Wraps a Retrofit call so that execute turns a failed response into an IOException. Subclasses
 * supply the request through executeCall, and execute runs it. Any error body is parsed as JSON,
 * and its values are joined into the exception message.
 */
package com.lanvovia.data.impl.network;

import java.io.IOException;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public abstract class AbstractCall<T> implements Call<T> {

	@Override
	public Response<T> execute() throws IOException {
		Response<T> response = executeCall();
		// A response counts as failed when it is unsuccessful or carries any error body; the error
		// body is then read whole into a string.
		if (!response.isSuccessful() || response.errorBody() != null) {
			String errorJson = new String(response.errorBody().bytes());
			throw new IOException(retriveErrorMessageFromJson(errorJson));
		}
		return response;
	}

	/**
	 * Runs the subclass's own request; execute checks the response it gives.
	 */
	protected abstract Response<T> executeCall() throws IOException;

	@Override
	public Call<T> clone() {
		try {
			return (Call<T>) super.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Joins the string value of every top-level key, one per line, in the order keys() yields
	 * them; e.g. {"email":"taken","name":"empty"} can give "taken\nempty". Text that is not a JSON
	 * object gives the fixed message below.
	 */
	private String retriveErrorMessageFromJson(String errorBody) {
		try {
			JSONObject errorJson = new JSONObject(errorBody);
			Iterator<String> errorKeys = errorJson.keys();
			StringBuilder message = new StringBuilder();
			while(errorKeys.hasNext()){
				String errorKey = errorKeys.next();
				if(message.length() > 0){
					message.append("\n");
				}
				message.append(String.format("%s", errorJson.getString(errorKey)));
			}
			return message.toString();
		} catch (JSONException e) {
			e.printStackTrace();
			return "Unexpected internal error.";
		}
	}
}

package com.melvadex.syn;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.ImageView;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * Loads the image at the "picadd" address into moreinfoiv. The download runs on the thread that
 * runs this, the view is set on the UI thread, and errors are only logged.
 */
final class MoreInfoImageLoader implements Runnable {

	MoreInfoImageLoader(final SherYadetNareActivity sherYadetNareActivity) {
		activity = sherYadetNareActivity;
	}

	@Override
	public final void run() {
		final ImageView image = (ImageView) activity
				.findViewById(R.id.moreinfoiv);
		final HttpClient client = new DefaultHttpClient();
		try {

			// The score load runs on a thread of its own.
			new Thread(new RemoteScoresLoader(this)).start();
			URL localURL;
			localURL = new URL(
					activity.dataStore.getSoftwareColumn("picadd"));
			final HttpGet request = new HttpGet(localURL.toURI());
			final HttpResponse response = client.execute(request);
			final HttpEntity httpEntity = response.getEntity();
			// The whole body is buffered before decoding. A body that is not an image decodes to
			// null, which clears the view.
			final Bitmap bitmap = BitmapFactory
					.decodeStream(new BufferedHttpEntity(httpEntity)
							.getContent());
			activity.runOnUiThread(() -> image.setImageBitmap(bitmap));
		}

		catch (final MalformedURLException e) {
			Log.e("log", "bad url");
		} catch (final IOException e) {
			Log.e("log", "io error");
		} catch (final URISyntaxException e) {
			Log.e("log", "end");
			e.printStackTrace();
		} finally {
			client.getConnectionManager().shutdown();
		}
	}

	final SherYadetNareActivity activity;
}

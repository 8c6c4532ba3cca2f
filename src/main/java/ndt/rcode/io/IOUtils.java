package ndt.rcode.io;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Hashtable;

import ndt.rcode.engine.DocumentView;
import ndt.rcode.engine.RCodeActivity;
import ndt.rcode.io.security.AESEncrypt;
import ndt.rcode.io.security.CryptInputStream;
import ndt.rcode.network.GameNetwork;

public class IOUtils {
//{{RCODE
	private static final Hashtable<String, String> COOKIE = new Hashtable<String, String>();
//}}RCODE

//{{RCODE
	public static InputStream toInputStream(String path) {
		try {
			if (path.startsWith("http://")) {
				System.out.println(path);
				return toCryptInputStream(new GameNetwork(path).getInputStream(), path);
			} else if (path.startsWith("file://")) {
				return toCryptInputStream(RCodeActivity.getInstance().getAssets().open(path.substring(7)), path);
			} else {
				// Drops only the first character, so "/img/a.png" opens asset "img/a.png".
				return toCryptInputStream(RCodeActivity.getInstance().getAssets().open(path.substring(1)), path);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public static byte[] toBytes(String path) {
		return toBytes(toInputStream(path));
	}

	public static byte[] toBytes(InputStream inputStream) {
		try {
			ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
			// Uses at least 1024 bytes, or more when available() reports a larger amount, so a
			// fully buffered stream is read in one pass.
			byte[] buffer = new byte[Math.max(1024, inputStream.available())];
			int len;

			while ((len = inputStream.read(buffer)) != -1) {
				byteArrayOutputStream.write(buffer, 0, len);
			}
			inputStream.close();

			byte[] bs = byteArrayOutputStream.toByteArray();
			byteArrayOutputStream.close();
			return bs;
		} catch (Exception e) {
			e.printStackTrace();
			try { inputStream.close(); } catch (Exception ignored) {}
		}
		// Any failure, including a null stream from toBytes(path), is printed and returns null.
		return null;
	}

	public static AssetManager getAssetManager() {
		return RCodeActivity.getInstance().getAssets();
	}
	public static InputStream toCryptInputStream(InputStream inputStream, String path) {
		try {
			if (path.endsWith(".lib")) {
				return new CryptInputStream(inputStream);
			} else if (path.endsWith(".path")) {
				// The whole ciphertext is needed for decryption, so the stream is first drained
				// and closed by toBytes.
				byte[] decrypt = AESEncrypt.decrypt(toBytes(inputStream), AESEncrypt.getKey(RCodeActivity.keyInstance()));
				return new ByteArrayInputStream(decrypt);
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return inputStream;
	}
	public static Bitmap getBitmap(String path) {
		try {
			// Decodes only on a cache miss; later calls with the same path get the cached Bitmap.
			if (DocumentView.CACHE__BITMAPS.get(path) == null) {
				InputStream stream = toInputStream(path);
				Bitmap bitmap = BitmapFactory.decodeStream(stream);
				// A null stream from toInputStream throws here, and the catch makes the method
				// return null.
				stream.close();
				DocumentView.CACHE__BITMAPS.put(path, bitmap);
			}
			return DocumentView.CACHE__BITMAPS.get(path);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
//}}RCODE
};

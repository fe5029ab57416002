import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;

import mx.valroza.Encrypter;
import mx.valroza.StreamEncrypter;
import mx.valroza.UrlDecrypter;

/**
 * Encrypts a file and a line with a new Blowfish key, decrypts both and prints what came back.
 * Run after the build: java -cp target/classes example/Example.java FILE
 */
public class Example {

	public static void main(String[] args) throws Exception {
		File plain = new File(args[0]);
		File enc = new File(args[0] + ".enc");
		File dec = new File(args[0] + ".dec");
		Encrypter encrypter = new Encrypter(Encrypter.generateKey());

		encrypter.encryptFile(plain, enc);
		encrypter.decryptFile(enc, dec);
		System.out.println("decryptFile gave back:");
		System.out.print(new String(Files.readAllBytes(dec.toPath()), "UTF-8"));

		File line = new File(args[0] + ".line.enc");
		OutputStream out = new StreamEncrypter(encrypter).encrypt(new FileOutputStream(line));
		out.write("A line sent through StreamEncrypter\n".getBytes("UTF-8"));
		out.close();

		InputStream in = new UrlDecrypter(encrypter).decrypt(line.toURI().toURL());
		ByteArrayOutputStream back = new ByteArrayOutputStream();
		byte[] buf = new byte[256];
		int n;
		while ((n = in.read(buf)) != -1) {
			back.write(buf, 0, n);
		}
		in.close();
		System.out.println("UrlDecrypter gave back:");
		System.out.print(back.toString("UTF-8"));
	}
}

/*
 * Each test builds its input from one fixed plain text and the key held by the test instance, in
 * memory or in the temporary folder, runs one path of the library and compares the bytes exactly.
 * Expected cipher text comes from cipherText, so the library's output must match the JDK cipher's
 * output byte for byte. The last test feeds bad input and checks that it returns false or null.
 */
package mx.valroza;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * One test for each job of the library, checked against the JDK's own Blowfish cipher.
 */
public class EncrypterTest {

	/**
	 * PLAIN is 11 + 26 + 23 = 60 bytes, not a multiple of Blowfish's 8-byte block, so padding is
	 * exercised and the cipher text is 64 bytes.
	 */
	private static final byte[] PLAIN = "first line\nsecond line, a bit longer\nthird line: 1234567890\n"
			.getBytes(StandardCharsets.UTF_8);

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * JUnit makes a new instance for each test method, so every test runs with a fresh key.
	 */
	private final byte[] key = Encrypter.generateKey();

	private byte[] cipherText() throws Exception {
		// The plain name "Blowfish" takes the JDK defaults of ECB mode with PKCS5 padding, which
		// the library's output is expected to match.
		Cipher cipher = Cipher.getInstance("Blowfish");
		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "Blowfish"));
		return cipher.doFinal(PLAIN);
	}

	private File file(String name, byte[] data) throws IOException {
		File f = new File(tmp.getRoot(), name);
		Files.write(f.toPath(), data);
		return f;
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// A 7-byte buffer is smaller than the 8-byte block, so reads end mid-block and test how
		// the decrypting stream handles partial reads.
		byte[] buf = new byte[7];
		int n;
		while ((n = in.read(buf)) != -1) {
			out.write(buf, 0, n);
		}
		in.close();
		return out.toByteArray();
	}

	@Test
	public void generatedKeyGivenBySetKeyDecryptsWhatTheConstructorKeyEncrypted() throws Exception {
		// Two generated keys must differ.
		assertFalse(Arrays.equals(key, Encrypter.generateKey()));
		ByteArrayOutputStream sink = new ByteArrayOutputStream();
		OutputStream out = new Encrypter(key).encryptStream(sink);
		out.write(PLAIN);
		out.close();
		Encrypter later = new Encrypter();
		later.setKey(key);
		assertArrayEquals(PLAIN, readAll(later.decryptStream(new ByteArrayInputStream(sink.toByteArray()))));
	}

	@Test
	public void encryptFileWritesBlowfishCipherText() throws Exception {
		File enc = new File(tmp.getRoot(), "plain.enc");
		assertTrue(new Encrypter(key).encryptFile(file("plain.txt", PLAIN), enc));
		assertArrayEquals(cipherText(), Files.readAllBytes(enc.toPath()));
	}

	@Test
	public void decryptFileWritesThePlainText() throws Exception {
		File dec = new File(tmp.getRoot(), "plain.dec");
		new Encrypter(key).decryptFile(file("plain.enc", cipherText()), dec);
		assertArrayEquals(PLAIN, Files.readAllBytes(dec.toPath()));
	}

	@Test
	public void streamEncrypterEncryptsIntoTheOutputStream() throws Exception {
		ByteArrayOutputStream sink = new ByteArrayOutputStream();
		OutputStream out = new StreamEncrypter(new Encrypter(key)).encrypt(sink);
		// The split at 20 is not a block multiple, so the encrypting stream must buffer across
		// write calls.
		out.write(PLAIN, 0, 20);
		out.write(PLAIN, 20, PLAIN.length - 20);
		out.close();
		assertArrayEquals(cipherText(), sink.toByteArray());
	}

	@Test
	public void decryptStreamReadsThePlainText() throws Exception {
		Encrypter encrypter = new Encrypter(key);
		InputStream in = encrypter.decryptStream(new ByteArrayInputStream(cipherText()));
		// Opening an encrypt stream on the same Encrypter must not disturb the decrypt stream
		// already returned.
		encrypter.encryptStream(new ByteArrayOutputStream());
		assertArrayEquals(PLAIN, readAll(in));
	}

	@Test
	public void urlDecrypterDecryptsWhatTheUrlServes() throws Exception {
		File enc = file("plain.enc", cipherText());
		assertArrayEquals(PLAIN, readAll(new UrlDecrypter(new Encrypter(key)).decrypt(enc.toURI().toURL())));
	}

	@Test
	public void wrongKeyMissingKeyAndUnreadableUrlGiveNoPlainText() throws Exception {
		File dec = new File(tmp.getRoot(), "other.dec");
		File missing = new File(tmp.getRoot(), "missing.enc");
		assertFalse(new Encrypter(key).encryptFile(missing, dec));
		assertFalse(new Encrypter(key).decryptFile(missing, dec));
		// A wrong key is only required to give different bytes; the return value is not checked.
		new Encrypter(Encrypter.generateKey()).decryptFile(file("plain.enc", cipherText()), dec);
		assertFalse(Arrays.equals(PLAIN, Files.readAllBytes(dec.toPath())));

		// An Encrypter built without a key returns null rather than a stream.
		assertNull(new Encrypter().encryptStream(new ByteArrayOutputStream()));
		assertNull(new UrlDecrypter(new Encrypter(key)).decrypt(missing.toURI().toURL()));
	}
}

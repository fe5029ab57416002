package mx.valroza;

import java.io.OutputStream;

/**
 * This class is used to encrypt a stream of data (OutputStream)
 *
 */
public class StreamEncrypter {

	private Encrypter enc = null;
	
	public StreamEncrypter(Encrypter enc){
		super();
		this.enc = enc;
	}
	
	public Encrypter getEnc() {
		return enc;
	}

	/**
	 * This function allows you to encrypt into an OutputStream
	 * @param oS OutputStream that receives the encrypted data
	 */
	public LogCipherOutputStream encrypt(OutputStream oS){
		return enc.encryptStream(oS);
	}
	
}

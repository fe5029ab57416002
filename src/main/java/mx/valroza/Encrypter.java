package mx.valroza;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * This class is used to encrypt/decrypt files, using Blowfish algorithm
 */
public class Encrypter {
	private Cipher blowfish;
	private SecretKeySpec key;
	
	/**
	 * Constructor. Encrypter need to know key to work
	 * @param key key used for encryption
	 */
	public Encrypter(byte[] key){
		this.key = new SecretKeySpec(key, "Blowfish");
		loadBlowfish();
	}
	
	public Encrypter(){
		loadBlowfish();
	}
	
	private void loadBlowfish(){
		try {
			blowfish = Cipher.getInstance("Blowfish");
		} catch (NoSuchAlgorithmException e) {
			System.err.println("[Encrypter][loadBlowfish] NoSuchAlgorithmException : " + e);
		} catch (NoSuchPaddingException e) {
			System.err.println("[Encrypter][loadBlowfish] NoSuchAlgorithmException : " + e);
		}
	}
	
	/**
	 * Generates a key for encoding using blowfish algorithm 
	 * @return a key Blowfish key as byte array
	 */
	public static byte[] generateKey(){
		byte[] raw= null;
		
		try {
			KeyGenerator kgen = KeyGenerator.getInstance("Blowfish");
			
			SecretKey skey = kgen.generateKey();
			raw = skey.getEncoded();
			
		} catch (NoSuchAlgorithmException e) {
			System.err.println("[Encrypter][generateKey]" + e);
			e.printStackTrace();
		}
		return raw;
	}
	
	public void setKey(byte[] key){
		this.key = new SecretKeySpec(key, "Blowfish");
	}
	
    /**
     * Encrypt a file
     * 
     * @param inputFile file that need to be encrypted
     * @param outputFile file where to put the result of encryption
     * @return true if the file was encrypted, false if an error occurred
     */
	public boolean encryptFile(File inputFile, File outputFile){	
		try {
			blowfish.init(Cipher.ENCRYPT_MODE, key);

			FileOutputStream fOS = new FileOutputStream(outputFile);
			OutputStream oS = new CipherOutputStream(fOS, blowfish);
			
			InputStream fIS = new FileInputStream(inputFile);
			int byteRead =0;
			
			while((byteRead = fIS.read()) != -1){
				oS.write(byteRead);
			}
			fIS.close();
			oS.close();
			fOS.close();
			return true;
		} catch (FileNotFoundException e) {
			System.err.println("[Encrypter][encryptFile] FileNotFoundException : " + e);
			e.printStackTrace();
		} catch (InvalidKeyException e) {
			System.err.println("[Encrypter][encryptFile] InvalidKeyException : " + e);
			e.printStackTrace();
		} catch (IOException e) {
			System.err.println("[Encrypter][encryptFile] IOException : " + e);
			e.printStackTrace();
		}
		return false;
	}
	
	/**
     * Decrypt a file
     * 
     * @param inputFile file that need to be decrypted
     * @param outputFile file where to put the result of decryption
     * @return true if the file was decrypted, false if an error occurred
     */
	public boolean decryptFile(File inputFile, File outputFile){	
		
		try {
			blowfish.init(Cipher.DECRYPT_MODE, key);
			
			InputStream fIS =  new FileInputStream(inputFile);
            CipherInputStream iS =  new CipherInputStream(fIS, blowfish);
            FileOutputStream fOS =   new FileOutputStream(outputFile);
			
			int byteRead =0;
			
			while((byteRead = iS.read()) != -1){
				fOS.write(byteRead);
			}
			
			iS.close();
	        fIS.close();
	        fOS.close();
	        return true;
		} catch (FileNotFoundException e) {
			System.err.println("[Encrypter][encryptFile] FileNotFoundException : " + e);
			e.printStackTrace();
		} catch (InvalidKeyException e) {
			System.err.println("[Encrypter][encryptFile] InvalidKeyException : " + e);
			e.printStackTrace();
		} catch (IOException e) {
			System.err.println("[Encrypter][encryptFile] IOException : " + e);
			e.printStackTrace();
		}
		return false;
	}
	
	/**
	 * Allow you to decrypt a stream
	 * @param fIS stream to decrypt
	 * @return a cipher input stream that decrypts the given stream
	 */
	public LogCipherInputStream decryptStream(InputStream fIS){	
		LogCipherInputStream iS = null ;
		
		try {
			blowfish.init(Cipher.DECRYPT_MODE, key);
			
            iS =  new LogCipherInputStream(fIS, blowfish);
            loadBlowfish(); // the stream keeps its cipher, later calls get a new one
            
			
		} catch (InvalidKeyException e) {
			System.err.println("[Encrypter][decryptStream] InvalidKeyException : " + e);
			e.printStackTrace();
		} 
		
		return iS;
		
	}
	
	/**
	 * Allow you to encrypt a stream
	 * @param fOS stream where the encrypted data is written
	 * @return a cipher output stream that encrypts into the given stream
	 */
	public LogCipherOutputStream encryptStream(OutputStream fOS){	
		LogCipherOutputStream oS = null;
		
		try {
			blowfish.init(Cipher.ENCRYPT_MODE, key);

			oS =  new LogCipherOutputStream(fOS, blowfish);
			loadBlowfish(); // the stream keeps its cipher, later calls get a new one

			
		} catch (InvalidKeyException e) {
			System.err.println("[Encrypter][encryptStream] InvalidKeyException : " + e);
			e.printStackTrace();
		} 
		return oS;
		
	}
	
}

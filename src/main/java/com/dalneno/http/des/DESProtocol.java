/*
 * Collects static byte helpers: hex encoding and decoding, gzip compression, DES-CBC and
 * triple-DES-ECB encryption with PKCS7 padding, and RSA public-key encryption. The DES methods and
 * gZip print and swallow errors and return null, while the triple-DES and RSA methods throw
 * checked exceptions to the caller. rsaEncode reads its public key from the static ModulusBytes
 * and ExponentBytes, so both must be assigned before it is called.
 */
package com.dalneno.http.des;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.RSAPublicKeySpec;
import java.util.zip.GZIPOutputStream;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class DESProtocol 
{
	
	public DESProtocol()
	{
	}
	/**
	 * Unsigned big-endian bytes of the RSA modulus; while null, getPublicKey returns null.
	 */
	public static byte[] ModulusBytes = null; ///加密公钥模
	public static byte[] ExponentBytes = null;/// 加密公钥指数
	// 将字节数组转换为16进制字符串函数
	public static String bytesToHexString(byte[] bArray) {
		// Turns each byte into two upper-case hex digits; for example {0x0A, (byte)0xD7} gives
		// "0AD7". Null or empty input returns null, not an empty string.
		StringBuilder sb = new StringBuilder("");
		String sTemp = null;
		if (bArray != null && bArray.length > 0) {
			for (int i = 0; i < bArray.length; i++) {
				int intTmp = bArray[i]; // 字节扩展成int
				// 与0xFF按位与,将高24位置0，不然方法转换成的十六进制字符串可能会非常大
				// 如：(byte)0xd7转换成十六进制是ffffffd7，而与0xff相与则得到 d7
				intTmp = intTmp & 0xFF;
				sTemp = Integer.toHexString(intTmp); // 将整数转换成十六进制
				// toHexString drops the leading zero, so 0x0A would become "a"; the padding keeps
				// exactly two digits per byte.
				if (sTemp.length() < 2)
					sb.append(0);
				sb.append(sTemp.toUpperCase());
			}
			return sb.toString();
		} else
			return null;
	}

	/**
	 * 将16进制的字符串转换成字节数组
	 * @param hexString
	 * @return byte array
	 */
	public static byte[] hexStringToBytes(String hexString) 
	{
		byte[] bArray = null;
		if (hexString != null && !hexString.equals(""))
		{
			// Upper-casing first lets lowercase input match the digit table in charToByte, so
			// "0a1b" becomes {0x0A, 0x1B}.
			hexString = hexString.toUpperCase();
			// With an odd length the last character is dropped; "ABC" yields the single byte 0xAB.
			int length = hexString.length() / 2;
			char[] hexChars = hexString.toCharArray();
			bArray = new byte[length];
			for (int i = 0; i < length; i++) {
				int pos = i * 2;
				bArray[i] = (byte) ((charToByte(hexChars[pos]) << 4) | charToByte(hexChars[pos + 1]));
			}
		}
		return bArray;
	}
	
	private static byte charToByte(char c) 
	{
		// A character's position in the table is its digit value; a character outside the table
		// gives -1.
		return (byte) "0123456789ABCDEF".indexOf(c);
	}
	/**
	 * 对字节数组进行gzip压缩
	 * @param uncompressData
	 * @return byte array
	 */
	public static byte[] gZip(byte[] uncompressData) 
	{
		byte[] compressBuff = null;
		// Null input, empty input and an I/O failure all return null.
		if (uncompressData != null && uncompressData.length != 0)
		{
			try 
			{
				ByteArrayOutputStream bos = new ByteArrayOutputStream();
				GZIPOutputStream gos;
				gos = new GZIPOutputStream(bos);
				gos.write(uncompressData);
				// close() finishes the deflater and writes the gzip trailer, so the buffer is read
				// only after it; reading first would return a truncated stream.
				gos.close();
				compressBuff = bos.toByteArray();
				bos.flush();
				bos.close();
			} 
			catch (Exception ex) 
			{
				ex.printStackTrace();
			}
		}
		return compressBuff;
	}
	
	public static final String ALGORITHM_DES = "DES/CBC/PKCS7Padding";
	private static final String ALGORITHM_DES3 = "DESede";
    /** 
     * Description 根据键值进行DES加密，密钥同时用作IV
     *  
     * @param key
     * @param data
     * @return 加密后的字节数组，出错时为null
     */
    public static byte[] encryptDES(String key, byte[] data)  
    { 
        byte[] bt = null;
        try
        {
	        // DESKeySpec takes the first 8 key bytes and rejects shorter keys. The IV takes the
	        // whole byte array, and DES-CBC needs exactly 8 IV bytes, so only an 8-byte key passes
	        // init; any other length is caught and null is returned.
	        DESKeySpec dks = new DESKeySpec(key.getBytes());  
	        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");   
	        SecretKey securekey = keyFactory.generateSecret(dks);  
	        Cipher cipher = Cipher.getInstance(ALGORITHM_DES);  
	        IvParameterSpec iv = new IvParameterSpec(key.getBytes());  
	        cipher.init(Cipher.ENCRYPT_MODE, securekey, iv);  
	        bt = cipher.doFinal(data);  
        }
        catch (Exception e) 
        {
        	e.printStackTrace();
        }
        return bt;
    }  
  
    /** 
     * 使用默认密钥加密
     * @param xml 待加密的byte[]
     * @return 加密后的字节数组
     */
    public static byte[] encryptDES(byte[] xml)
    {  
  
        // Output from the DES_SECRET_KEY overloads is decrypted by decryptDES(byte[]), which uses
        // the same constant.
        String key = DES_SECRET_KEY; 
        byte[] test = encryptDES(key, xml);  
  
        return test;  
    }  
    public static byte[] encryptDES(String sXml) 
    {
    	byte[] ret = null;
    	try
    	{   
    		// Encodes the text as UTF-8 explicitly, so the plaintext bytes do not depend on the
    		// platform charset.
    		byte[] bXml = sXml.getBytes("UTF-8");
	        String key = DES_SECRET_KEY; 
	        ret = encryptDES(key, bXml);
    	}
    	catch(UnsupportedEncodingException ex)
    	{
    		ex.printStackTrace();
    	}
		return ret;
    }  
    /**
     * 
     * @param key 解密密匙，长度不能够小于8位 
     * @param byteD 待解密的byte[]
     * @return 解密后的字节数组，出错时为null
     */
    public static byte[] decryptDES(String key, byte[] byteD) 
    {  
        byte[] bt = null;
        try
        {
	        DESKeySpec dks = new DESKeySpec(key.getBytes());  
	        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");   
	        SecretKey securekey = keyFactory.generateSecret(dks);  
	        Cipher cipher = Cipher.getInstance(ALGORITHM_DES);  
	        IvParameterSpec iv = new IvParameterSpec(key.getBytes());  
	        cipher.init(Cipher.DECRYPT_MODE, securekey, iv);  
	        bt = cipher.doFinal(byteD); 
        }
        catch (Exception e) 
        {
        	e.printStackTrace();
        }
        return bt;
    }  
    /** 
     * 使用默认密钥解密
     * @param xml 待解密的byte[]
     * @return 解密后的字节数组
     */
    public static byte[] decryptDES(byte[] xml)  
    {  
        return decryptDES(DES_SECRET_KEY, xml);
    }
    
    /**
     * 利用java原生的类实现DES3加密
     * @param key  密钥
     * @param data  加密内容
     * @return  byte[] 加密后的内容
     */
    public static byte[] des3EncodeECB(String key, byte[] data)
	    throws InvalidKeyException, NoSuchAlgorithmException,
	    InvalidKeySpecException, BadPaddingException,
	    IllegalBlockSizeException, NoSuchPaddingException
    {
		// DESedeKeySpec needs at least 24 key bytes and uses the first 24; a shorter key throws
		// InvalidKeyException to the caller.
		DESedeKeySpec dks = new DESedeKeySpec( key.getBytes() ); 
		SecretKeyFactory keyFactory = SecretKeyFactory.
			getInstance(ALGORITHM_DES3);
		// key的长度不能够小于24位
		SecretKey securekey = keyFactory.generateSecret(dks); 
		//Cipher对象实际完成加密操作
		Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS7Padding");
		//用密匙初始化Cipher对象
		cipher.init(Cipher.ENCRYPT_MODE, securekey);
		//执行加密操作
		return cipher.doFinal(data);
    }
    
    /**
     * 利用java原生的类实现RSA的加密，公钥由ModulusBytes和ExponentBytes生成
     * @param data  加密内容
     * @return  byte[] 加密后的内容
     */
    public static byte[] rsaEncode(String data) 
	    throws InvalidKeyException, NoSuchAlgorithmException, NoSuchProviderException,
	    BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException
    {	
    	// Builds the key from the static arrays on every call; if either is still null,
    	// getPublicKey returns null.
    	RSAPublicKey publukey = getPublicKey(ModulusBytes,ExponentBytes);// 生成密钥   		
		// 获取加密对象
		Cipher c = Cipher.getInstance("RSA/None/PKCS1Padding", "BC");
		// 初始化密码信息
		c.init(Cipher.ENCRYPT_MODE, publukey);
		// 加密
		return c.doFinal(data.getBytes());
    }
	
 // 生成密钥
 	public static RSAPublicKey getPublicKey(byte []modeBytes,byte []expBytes)
 	{
 		RSAPublicKey newPublicKey = null;	
 		try
 		{
 			// Signum 1 reads both arrays as unsigned big-endian, so a leading byte such as 0xC3 is
 			// not taken as negative.
 			BigInteger p = new BigInteger(1, modeBytes); 
 			BigInteger publicExponent = new BigInteger(1, expBytes); 	
 			RSAPublicKeySpec publicKeySpec = new RSAPublicKeySpec(p,
 					publicExponent);	
 			KeyFactory keyFactory = KeyFactory.getInstance("RSA");	
 			newPublicKey = (RSAPublicKey) keyFactory.generatePublic(publicKeySpec);
 		}
 		catch(Exception ex)
 		{
 			ex.printStackTrace();
 		}	
 		return newPublicKey;	 
 	}
 	
	/**
     * 利用java原生的类实现DES3解密
     * @param key  密钥
     * @param data  解密内容
     * @return  byte[] 解密后的内容
     */
    public static byte[] ees3DecodeECB(String key, byte[] data) 
    	throws InvalidKeyException, NoSuchAlgorithmException,
    	InvalidKeySpecException, BadPaddingException,
    	IllegalBlockSizeException, NoSuchPaddingException
    {

    	// Must get the same first 24 key bytes as des3EncodeECB; errors such as bad padding from a
    	// wrong key propagate to the caller.
    	DESedeKeySpec dks = new DESedeKeySpec( key.getBytes() ); 
    	SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(ALGORITHM_DES3);
    	// key的长度不能够小于24位   
    	SecretKey securekey = keyFactory.generateSecret(dks); 
    	//Cipher对象实际完成解密操作
    	Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS7Padding");
    	//用密匙初始化Cipher对象
    	cipher.init(Cipher.DECRYPT_MODE, securekey);
    	//执行解密操作
    	return cipher.doFinal( data );
    }
    
	public static final String DES_SECRET_KEY = "PLACEHLD";
}

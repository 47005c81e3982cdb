/*
 * Sends a JSON POST, or reads an already executed response, and turns the server's header fields
 * and body into a ServerResultHeader. readResponseHeader runs first and records the body
 * encryption type, and handleResponseBody then uses that type to pick a decoding path. That path
 * may be plain text, gzip, hex-encoded DES or triple-DES. getGZipResponseString and parse do the
 * actual stream reading. Every result lands in the single mResult owned by the instance, so values
 * from one response remain visible to later calls on the same object.
 */
package com.dalneno.http.base;

import android.content.Context;
import android.text.TextUtils;

import com.dalneno.http.Corgi;
import com.dalneno.http.core.BaseResponse;
import com.dalneno.http.core.IDataConverter;
import com.dalneno.http.core.request.OSPassportRequest;
import com.dalneno.http.des.DESProtocol;
import com.dalneno.http.model.ServerResultHeader;
import com.dalneno.http.util.ApmUtil;
import com.dalneno.http.util.Util;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;
import java.util.zip.GZIPInputStream;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.apache.http.util.CharArrayBuffer;

public class OkHttpConnection {
    /**
     * The long header names are read first. The *_EX short names are used only when the long
     * header is missing or empty.
     */
    public static final String RESULT_CODE = "ResultCode";
    public static final String RESULT_MESSAGE = "ResultMessage";
    public static final String BODY_ENCRYPT_TYPE = "BodyEncryptType";
    public static final String RESULT_IDF = "Idf";

    public static final String RESULT_CODE_EX = "Rc";
    public static final String RESULT_MESSAGE_EX = "Rm";
    public static final String BODY_ENCRYPT_TYPE_EX = "Bet";


    private String mUrl;
    private ServerResultHeader mResult;
    /**
     * This charset decodes body text and ResultMessage. The three-argument constructor replaces
     * it.
     */
    private String mEncoding = "UTF-8";
    public OkHttpConnection() {
        this("");
    }

    public OkHttpConnection(String url) {
        this(url, "UTF-8");
    }

    public OkHttpConnection(String url, String charset) {
        this.mResult = new ServerResultHeader();
        // The URL passes through Util.utf8URLencode once, here, so callers pass it unencoded.
        String s = Util.utf8URLencode(url);
        mUrl = s;
        mEncoding = charset;
    }

    /**
     * body为空时抛出异常,输入流为空时返回空字符串
     * @param entity
     * @param is
     * @param charset
     * @return
     */
    private static String parse(ResponseBody entity, InputStream is, String charset) throws IOException {

        Reader reader;
        if (entity == null)
            throw new IllegalArgumentException("HTTP entity may not be null");
        if (null != is) {
            // A length above Integer.MAX_VALUE is rejected so the cast below cannot overflow. An
            // unknown length (-1) only changes the initial buffer size to 4096, and the loop still
            // reads the whole stream.
            long len = entity.contentLength();
            if (len > Integer.MAX_VALUE)
                throw new IllegalArgumentException("HTTP entity too large to be buffered in memory");
            int i = (int) entity.contentLength();
            if (i < 0)
                i = 4096;
            reader = new InputStreamReader(is, charset);
            CharArrayBuffer buffer = new CharArrayBuffer(i);
            try {
                // Reads up to 1024 chars at a time until end of stream, and CharArrayBuffer grows
                // past its initial capacity as needed.
                char[] tmp = new char[1024];
                int l;
                while ((l = reader.read(tmp)) != -1) {
                    buffer.append(tmp, 0, l);
                }
            } catch (Exception e) {
                e.printStackTrace();
                throw e;
            } catch (Error error) {
                error.printStackTrace();
            } finally {
                // Closing the reader also closes the stream it wraps, on every path.
                reader.close();
            }
            return buffer.toString();
        } else {
            return "";
        }
    }
    /**
     * 从Bytes中取出一个short
     * @param bytes
     * @param offset
     * @return
     */
    private static int getShort(byte[] bytes, int offset)
    {
        // Combines the two bytes little-endian, low byte first. For example, 0x1F then 0x8B give
        // 0x8B1F, which is GZIPInputStream.GZIP_MAGIC. offset + 1 must be within the array.
        return 0xFF & bytes[offset] | (0xFF & bytes[(offset + 1)]) << 8;
    }
    /**
     * 发送POST请求
     *
     * @param context
     * @param headers
     * @param json
     * @param isNeedCompressForBody
     * @return
     */
    public ServerResultHeader getResponseAsResultPost(Context context, HashMap<String, String> headers, String json, boolean isNeedCompressForBody) {
        // mResult is reused, so this flag is reset here. Other fields keep whatever an earlier
        // response set.
        mResult.setbNetworkProblem(false);
        OkHttpClient okHttpClient = Corgi.getInstance().getOkHttpClient();
        if (isNeedCompressForBody) {
            // newBuilder shares the singleton's connection pool and dispatcher but adds the gzip
            // request interceptor for this call only. The shared client itself is unchanged.
            okHttpClient = okHttpClient.newBuilder()
                    .addInterceptor(new GzipRequestInterceptor())
                    .build();
        }

        Request.Builder builder = new Request.Builder().url(mUrl);
        // addHeader appends, so headers are not deduplicated. headers must be non-null.
        for (String name : headers.keySet()) {
            builder.addHeader(name, headers.get(name));
        }
        RequestBody body = RequestBody.create(MediaType.parse("text/json; charset=utf-8"), json);
        builder.post(body);
        Request request = null;
        Response response = null;
        long beginTime = 0;
        int httpCode = 0;
        int cost = -1;
        try {
            request = builder.build();
            beginTime = System.currentTimeMillis();
            response = okHttpClient.newCall(request).execute();
            httpCode = response.code();
            // For a non-2xx status, headers and body are skipped, so mResult keeps earlier values
            // apart from the problem flag.
            if (response.isSuccessful()) {
                readResponseHeader(response);
                handleResponseBody(response, mResult.getBodyEncryptType());
            } else {
                mResult.setbNetworkProblem(true);
            }
            // If execute throws, cost stays -1, and httpCode is replaced by ApmUtil's code for the
            // exception.
            cost = (int) (System.currentTimeMillis() - beginTime);
        } catch (IOException e) {
            e.printStackTrace();
            mResult.setbNetworkProblem(true);
            httpCode = ApmUtil.getCodeByException(e);
        } finally {
            if (response != null) {
                // Closing the body in finally releases the connection even when reading the body
                // threw.
                response.body().close();
            }
        }
        // Runs after every attempt, successful or failed. response is null when execute threw.
        ApmUtil.submit(context, response, request, cost, httpCode);
        return mResult;
    }

    public BaseResponse parseResponse(String url, Response response) throws IOException {
        readResponseHeader(response);
        BaseResponse br = new BaseResponse();
        // Status, message and idf are copied before the success check, so they are filled even for
        // non-2xx responses. Those responses never get originJson.
        br.statusCode = mResult.getResultCode();
        br.resultMsg = mResult.getResultMessage();
        br.idf = mResult.getIdf();
        if (response.isSuccessful()) {
            handleResponseBody(response, mResult.getBodyEncryptType());
            @SuppressWarnings("unchecked") List<IDataConverter> dataConverters = Corgi.getInstance().getDataConverterList();
            boolean parseResult = false;
            if (dataConverters != null && dataConverters.size() > 0) {
                // Converters are tried in list order, and the first to return true wins. If none
                // accepts the body, the raw text goes to originJson.
                for (IDataConverter dataConverter : dataConverters) {
                    parseResult = dataConverter.convert(br, mResult.getResponseJson(), Util.getInNumberByUrl(url), url);
                    if (parseResult) {
                        break;
                    }
                }
            }
            if (!parseResult) {
                br.originJson = mResult.getResponseJson();
            }
        }
        return br;
    }

    private void handleResponseBody(Response response, int bodyEncryptType) throws IOException {
        // Type 1 is read as gzip or plain text. Type 2 is that same text treated as hex and
        // decrypted with decryptDES. Type 5 is the raw bytes decoded with ees3DecodeECB and then
        // mEncoding. Type 0 is the plain string. Any other code leaves responseJson unchanged.
        switch (bodyEncryptType) {
            case 1:
                mResult.setResponseJson(getGZipResponseString(response.body()));
                break;
            case 2:
                String temp = getGZipResponseString(response.body());
                // An empty body is stored as it is, and hex conversion and decryption are skipped.
                if (TextUtils.isEmpty(temp)) {
                    mResult.setResponseJson(temp);// 没有RESPONSE后退出解析
                    break;
                }
                try {
                    byte[] GZip_Des_String = DESProtocol.hexStringToBytes(temp);
                    GZip_Des_String = DESProtocol.decryptDES(GZip_Des_String);
                    // new String without a charset uses the platform default, not mEncoding.
                    String resultString = new String(GZip_Des_String);// 所有的字符串回来都是bytes格式，必须要进行格式转换
                    mResult.setResponseJson(resultString);
                } catch (NumberFormatException e) {//抛出这个异常，说明从服务器返回的不是16进制字符串
                    e.printStackTrace();
                    throw new IOException(e);
                } catch (Exception e) {// 加解密的异常可能全部要包括
                    e.printStackTrace();
                    throw new IOException(e);
                }
                break;
            case 5:
                try {
                    // Any exception here is only logged, so responseJson keeps its previous value.
                    mResult.setResponseJson(new String(DESProtocol.ees3DecodeECB(OSPassportRequest.CUSTOM_DESEDE_KEY, response.body().bytes()), mEncoding));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 0:
                // string() decodes using the charset from Content-Type, or UTF-8 if there is none,
                // not mEncoding.
                mResult.setResponseJson(response.body().string());
                break;
        }
    }

    private String getGZipResponseString(ResponseBody baseResEntity) throws IOException {
        InputStream is = null;
        BufferedInputStream b = null;
        String result = "";
        try {
            is = baseResEntity.byteStream();
            b = new BufferedInputStream(is);
            // mark(2) and reset let the first two bytes be peeked without consuming them, so the
            // gzip stream or parse still starts at byte 0. An empty body gives readCount -1 and is
            // read as plain text.
            b.mark(2);
            byte[] header = new byte[2];
            int readCount = b.read(header);
            b.reset();
            //前两个字节为GZIP魔数时认定为gzip格式的数据
            if (readCount != -1 && getShort(header,0) == GZIPInputStream.GZIP_MAGIC) {
                //如果是GZIP格式的数据，则使用GZIP方法进行解压缩
                is = new GZIPInputStream(b);
            } else {
                is = b;
            }
            //将内容转换为字符串
            result = parse(baseResEntity, is, mEncoding);

        } catch (UnsupportedEncodingException e) {
            // Re-parses with ISO-8859-1 when mEncoding names an unsupported charset.
            result = parse(baseResEntity, is, "ISO-8859-1");
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        } catch (Error e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                is.close();
            }
            if (b != null) {
                b.close();
            }
        }
        return result;
    }

    private void readResponseHeader(Response response) {
        // Every field falls back to its short header name. A missing field leaves the previous
        // mResult value in place.
        String resultCodeStr = response.header(RESULT_CODE);
        if (TextUtils.isEmpty(resultCodeStr)) {
            resultCodeStr = response.header(RESULT_CODE_EX);
        }

        if (!TextUtils.isEmpty(resultCodeStr)) {
            mResult.setResultCode(Util.strToInt(resultCodeStr));
        }

        String resultMsg = response.header(RESULT_MESSAGE);
        if (TextUtils.isEmpty(resultMsg)) {
            resultMsg = response.header(RESULT_MESSAGE_EX);
        }
        if (!TextUtils.isEmpty(resultMsg)) {
            try {
                // ResultMessage is URL-decoded with mEncoding. If that charset is unsupported, the
                // raw value is stored instead.
                resultMsg = URLDecoder.decode(resultMsg, mEncoding);
                mResult.setResultMessage(resultMsg);//result.utf8url解码
            } catch (UnsupportedEncodingException e) {
                mResult.setResultMessage(resultMsg);
                e.printStackTrace();
            }
        }

        String bodyEncryptType = response.header(BODY_ENCRYPT_TYPE);
        if (TextUtils.isEmpty(bodyEncryptType)) {
            bodyEncryptType = response.header(BODY_ENCRYPT_TYPE_EX);
        }
        if (!TextUtils.isEmpty(bodyEncryptType)) {
            mResult.setBodyEncryptType(Util.strToInt(bodyEncryptType));
        }

        // Idf has no short-name fallback.
        String idf = response.header(RESULT_IDF);
        if (!TextUtils.isEmpty(idf)) {
            mResult.setIdf(idf);
        }
    }
}

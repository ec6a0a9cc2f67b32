/*
 * Sends a phone number to an XML web service and shows the text of the reply's result element in a
 * TextView. getAddress starts a background thread that fills a request template from the app's
 * assets and posts it. The thread then reads the reply with a pull parser. The result comes back
 * through a Handler, so the TextView is changed only on that Handler's thread.
 */
package com.garronix.haohehealth.widget.PhoneNumberAddress;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.Xml;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.xmlpull.v1.XmlPullParser;

public class PhoneNumberAddressUtil {
    private final String path = "http://ws.webxml.com.cn/WebServices/MobileCodeWS.asmx";
    private Context context;
    private String phoneNum;
    private TextView textView;

    /**
     * Created with no explicit Looper, so it binds to the thread that constructs this object. That
     * thread must have a Looper, normally the main thread, or construction throws.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            textView.setText(msg.obj.toString());
        }
    };


    public PhoneNumberAddressUtil(Context context, String phoneNum, TextView textView) {
        this.context = context;
        this.phoneNum = phoneNum;
        this.textView = textView;
    }


    public void getAddress() {

        // Each call starts its own thread and request, and nothing cancels earlier calls, so
        // overlapping replies overwrite the text in the order they arrive.
        new Thread() {
            @Override
            public void run() {
                super.run();

                // Any asset, network or parsing exception is logged and ends the thread, and the
                // TextView keeps its old text.
                InputStream is = null;
                OutputStream requestOs = null;
                InputStream in = null;
                HttpURLConnection connection = null;
                try {
                    is = context.getAssets().open("phone_number_address.xml");
                    // The template is read fully into memory in chunks of 1024 bytes.
                    byte[] buffer = new byte[1024];
                    ByteArrayOutputStream os = new ByteArrayOutputStream();
                    int len;
                    while((len = is.read(buffer)) != -1) {
                        os.write(buffer, 0, len);
                    }
                    String strData = os.toString();
                    // Every occurrence of the placeholder $mobile is replaced by the phone number.
                    // The dollar sign is escaped because replaceAll takes a regular expression.
                    String data_ok = strData.replaceAll("\\$mobile",
                            phoneNum);
                    byte[] data = data_ok.getBytes();
                    is.close();
                    os.close();
                    URL url = new URL(path);
                    connection = (HttpURLConnection) url.openConnection();
                    // Connecting may take at most five seconds. No read timeout is set here.
                    connection.setConnectTimeout(5 * 1000);
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type",
                            "text/xml; charset=utf-8");
                    // The length is the byte count of the filled request, not its character count.
                    connection.setRequestProperty("Content-Length",
                            String.valueOf(data.length));
                    requestOs = connection.getOutputStream();
                    requestOs.write(data);
                    // Any status other than 200 posts nothing, and the TextView keeps its text.
                    if(connection.getResponseCode() == 200) {
                        in = connection.getInputStream();
                        XmlPullParser parser = Xml.newPullParser(); //由android.util.Xml创建一个XmlPullParser实例
                        parser.setInput(in, "UTF-8");           //设置输入流 并指明编码方式

                        int eventType = parser.getEventType();
                        while(eventType != XmlPullParser.END_DOCUMENT) {
                            switch(eventType) {
                                case XmlPullParser.START_TAG:
                                    // Each matching start tag posts a message, and parsing runs on
                                    // to the end of the document after a match.
                                    if("getMobileCodeInfoResult".equals(parser.getName())) {
                                        // Moves from the start tag to the next event, whose text
                                        // is taken as the result.
                                        parser.next();
                                        Message msg = handler.obtainMessage();
                                        msg.obj = parser.getText();
                                        msg.sendToTarget();
                                    }
                                    break;
                                default:
                                    break;
                            }
                            eventType = parser.next();
                        }
                    }
                    requestOs.close();

                } catch (Exception e) {
                    Log.w("PhoneNumberAddressUtil", "Phone number lookup failed", e);
                } finally {
                    closeQuietly(is);
                    closeQuietly(requestOs);
                    closeQuietly(in);
                    if(connection != null) {
                        connection.disconnect();
                    }
                }
            }
        }.start();
    }

    /**
     * Closes a stream only if it was opened, and swallows IOException so that one failed close
     * does not stop the others in the finally block.
     */
    private static void closeQuietly(Closeable c) {
        if(c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }
}

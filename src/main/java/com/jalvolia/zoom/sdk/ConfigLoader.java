package com.jalvolia.zoom.sdk;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;

import com.jalvolia.zoom.sdk.libs.ae;
import com.jalvolia.zoom.sdk.libs.af;
import com.jalvolia.zoom.sdk.libs.aj;
import com.jalvolia.zoom.sdk.libs.ak;
import com.jalvolia.zoom.sdk.libs.am;
import com.jalvolia.zoom.sdk.libs.ar;
import com.jalvolia.zoom.sdk.libs.bm;
import com.jalvolia.zoom.sdk.libs.bq;
import com.jalvolia.zoom.sdk.libs.cc;
import com.jalvolia.zoom.sdk.libs.cd;
import com.jalvolia.zoom.sdk.libs.cf;
import com.jalvolia.zoom.sdk.libs.cg;
import com.jalvolia.zoom.sdk.libs.ch;
import com.jalvolia.zoom.sdk.libs.co;
import com.jalvolia.zoom.sdk.libs.cp;
import com.jalvolia.zoom.sdk.libs.cz;
import com.jalvolia.zoom.sdk.libs.dh;
import com.jalvolia.zoom.sdk.libs.do_;
import com.jalvolia.zoom.sdk.libs.dr;
import com.jalvolia.zoom.sdk.libs.ds;
import com.jalvolia.zoom.sdk.libs.dt;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;
import java.util.UUID;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

public final class ConfigLoader implements ZoomEncryptStrings {
  private static char[] stringTable;
  private static ConfigLoader instance;
  private final do_ httpClient = createHttpClient();
  static String sessionId;
  static String deviceId;
  static String packageName;
  private static String installId;
  static int successCount;
  private static long xorKey;

  // State counters advanced throughout the class; some parities trigger a deliberate NullPointerException.
  static int cursor;
  static int stateIndex;
  static {
    stateIndex = 1;
    initStringTable();

    successCount = 0;
    int next = cursor + 109;
    stateIndex = next % 128;
    if (next % 2 == 0) {
      ((ConfigLoader) null).hashCode();
    }
  }

  static synchronized ConfigLoader getInstance(Context context) {
    if (ConfigLoader.instance == null) {
      ConfigLoader.instance = new ConfigLoader(context);
      stateIndex = (cursor + 43) % 128;
    }
    ConfigLoader configLoader2 = ConfigLoader.instance;
    stateIndex = (cursor + 119) % 128;
    return configLoader2;
  }

  static synchronized void clearInstance() {
    int next = cursor + 89;
    stateIndex = next % 128;
    if (next % 2 != 0) {
      ConfigLoader.instance = null;
    } else {
      ConfigLoader.instance = null;
      ((ConfigLoader) null).hashCode();
    }
    cursor = (stateIndex + 111) % 128;
  }

  static do_ getHttpClient(Context context) {
    int next = stateIndex + 19;
    cursor = next % 128;
    boolean odd = next % 2 != 0;
    do_ okHttpClient = getInstance(context).httpClient;
    if (odd) {
      ((ConfigLoader) null).hashCode();
    }

    return okHttpClient;
  }

  private ConfigLoader(Context context) {
    context.getSystemService(decodeString(5, 0, '\0').intern());
    if (deviceId == null) {
      deviceId = computeDeviceId(context);
    }

    if (packageName == null) {
      packageName = context.getPackageName();
    }

    if (installId == null) {
      installId = BitmapUtil.readInstallId(context);
    }
  }

  private static String computeDeviceId(Context context) {
    int next = cursor + 29;
    stateIndex = next % 128;
    String id;
    try {
      if (next % 2 == 0) {
        decodeString(63, 4, '\u743e').intern();
        id = CryptoUtil.hash(EncryptedConfig.getKey(context), decodeString(91, 5, '\u743e').intern()).substring(0, 50);
      } else {
        decodeString(20, 5, '\u743e').intern();
        id = CryptoUtil.hash(EncryptedConfig.getKey(context), decodeString(20, 5, '\u743e').intern()).substring(0, 16);
      }
    } catch (Exception e) {
      CrashReporter.report(e);
      return decodeString(7, 25, '\u14b3').intern();
    }
    stateIndex = (cursor + 109) % 128;
    return id;
  }

  static synchronized String getDeviceId(Context context) {
    cursor = (stateIndex + 103) % 128;
    if (deviceId == null) {
      cursor = (stateIndex + 5) % 128;
      deviceId = computeDeviceId(context);
    }

    return deviceId;
  }

  private static synchronized do_ createHttpClient() {
    do_ okHttpClient;
    try {
      X509TrustManager trustManager = PinnedTrustManager.create();
      SSLContext sslContext = SSLContext.getInstance(decodeString(3, 32, '\u5fa3').intern());
      sslContext.init(null, new TrustManager[] { trustManager }, null);
      TlsOnlySocketFactory factory = new TlsOnlySocketFactory(sslContext.getSocketFactory());
      okHttpClient = new do_.B().ı(factory, trustManager).ɩ();
      okHttpClient.ɾ().ı();
    } catch (GeneralSecurityException e) {
      e.printStackTrace();
      throw new RuntimeException();
    }
    int next = cursor + 45;
    stateIndex = next % 128;
    if (next % 2 != 0) {
      return okHttpClient;
    }
    int length = ((Object[]) null).length;
    return okHttpClient;
  }

  static String buildUserAgent(String latestActivity) {
    String separator = decodeString(1, 59, '\0').intern();
    Locale locale = Locale.getDefault();
    String uaString = decodeString(24, 35, '\ue095').intern() + packageName + separator + latestActivity + separator + deviceId + separator + Build.MODEL + separator + ZoomSDK.version() + separator + locale.toString() + separator + locale.getLanguage() + separator + ProcessingSessionManager.sessionToken;
    stateIndex = (cursor + 77) % 128;
    return uaString;
  }

  static boolean isWifiConnected(Context context) {
    int next = cursor + 23;
    stateIndex = next % 128;
    NetworkInfo activeNetworkInfo;
    if (next % 2 == 0) {
      activeNetworkInfo = ((ConnectivityManager) context.getSystemService(decodeString(45, 28, '\u8959').intern())).getActiveNetworkInfo();
      if (activeNetworkInfo == null) {
        return false;
      }
    } else {
      activeNetworkInfo = ((ConnectivityManager) context.getSystemService(decodeString(12, 60, '\u8959').intern())).getActiveNetworkInfo();
      if (activeNetworkInfo == null) {
        return false;
      }
    }
    stateIndex = (cursor + 81) % 128;
    return activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI & activeNetworkInfo.isConnected();
  }

  final synchronized void requestConfig(Context context, final ResultCallback callback) {
    final Context applicationContext = context.getApplicationContext();
    try {
      dr request = ApiRequests.buildRequest(context, decodeString(44, 72, '\0').intern(), Boolean.FALSE)
        .ı(new dh.Z().ι())
        .ı();
      httpClient.Ι(request).ı(new cz() {
        @Override
        public final void ɩ(dt response) throws IOException {
          if (response.ǃ()) {
            ds responseBody = response.Ɩ();
            handleConfigResponse(applicationContext, responseBody != null ? responseBody.ı() : "", callback);
            return;
          }
          if (response.ı() == 401) {
            notifyCallback(callback, new InitResult(false, false));
            return;
          }
          notifyCallback(callback, null);
        }

        @Override
        public final void ɩ() {
          notifyCallback(callback, null);
        }
      });
    } catch (ApiRequests.RequestException b) {
      if (callback != null) {
        AsyncTask.execute(new ResultTask(callback, null));
      }
      int next = stateIndex + 69;
      cursor = next % 128;
      if (next % 2 != 0) {
        ((ConfigLoader) null).hashCode();
      }
    }
  }

  // Applies a fetched configuration and reports the outcome to the callback.
  private static void handleConfigResponse(Context context, String body, ResultCallback callback) {
    boolean success = true;
    boolean cached = false;
    try {
      Throwable failure = null;
      ConfigResponse response = null;
      boolean ok = false;
      try {
        Object parsed = new af().Ι(body, ConfigResponse.class);
        response = (ConfigResponse) bm.ι(ConfigResponse.class).cast(parsed);
        ok = response.status.ok.booleanValue();
      } catch (Throwable e) {
        failure = e;
        success = false;
      }
      if (failure == null) {
        if (!ok) {
          success = false;
        } else {
          try {
            EncryptedConfig.saveState(context, response.status.errorMessage.equals(decodeString(3, 116, '\u8e76').intern()), response.settings);
            ClientConfig.serverMessage = response.settings.message;
            sessionId = response.settings.token;
            cached = response.settings.verbose;
            ClientConfig.versionCode = response.settings.versionCode.intValue();
            int retryCount = response.settings.retryCount.intValue();
            if (retryCount > 0) {
              SessionUtil.applyRetryCount(context, retryCount);
            }
          } catch (Throwable e) {
            failure = e;
          }
        }
      }
      if (failure != null) {
        decodeString(7, 119, '\0').intern();
        decodeString(39, 126, '\u55b5').intern();
        BitmapUtil.log(failure.getMessage());
      }
    } catch (Throwable e) {
      try {
        e.printStackTrace();
      } catch (Throwable printFailure) {
        InitResult initResult = new InitResult(success, cached);
        if (callback != null) {
          AsyncTask.execute(new ResultTask(callback, initResult));
          cursor = (stateIndex + 47) % 128;
        }
        throw printFailure;
      }
      InitResult initResult = new InitResult(success, cached);
      if (callback != null) {
        AsyncTask.execute(new ResultTask(callback, initResult));
      }
      ReportSender.startCachedReportLoad(context);
      NavUtils.refresh(context);
      return;
    }
    InitResult initResult = new InitResult(success, cached);
    if (callback != null) {
      AsyncTask.execute(new ResultTask(callback, initResult));
    }
    stateIndex = (cursor + 105) % 128;
    ReportSender.startCachedReportLoad(context);
    NavUtils.refresh(context);
  }

  private static void notifyCallback(ResultCallback callback, InitResult result) {
    if (callback != null) {
      AsyncTask.execute(new ResultTask(callback, result));
      cursor = (stateIndex + 93) % 128;
    }
    int next = stateIndex + 87;
    cursor = next % 128;
    if (next % 2 != 0) {
      int length = ((Object[]) null).length;
    }
  }

  abstract static class ResultCallback {
    public abstract void onResult(InitResult result);
  }

  private static final class ResultTask implements Runnable {
    private ResultCallback callback;
    private InitResult result;

    ResultTask(ResultCallback callback, InitResult result) {
      this.callback = callback;
      this.result = result;
    }

    @Override
    public final void run() {
      callback.onResult(result);
    }
  }

  final void sendReport(Context context, Config config, boolean allowExtras, final Code code) {
    af mapper = new ae().Ι().ι();
    ar obj = new ar();
    if (config.payload == null) {
      obj.ɩ(decodeString(14, 165, '\0').intern(), config.name);
      ArrayList<String> entries = config.entries;
      aj entriesElement;
      if (entries == null) {
        entriesElement = am.ι;
      } else {
        Class entriesType = entries.getClass();
        bq treeWriter = new bq();
        mapper.ǃ(entries, entriesType, treeWriter);
        entriesElement = treeWriter.ι();
      }
      obj.ι(decodeString(2, 179, '\0').intern(), entriesElement);
      if (allowExtras) {
        ak extras = new ak();
        extras.ι(decodeString(13, 181, '\u339b').intern());
        obj.ι(decodeString(4, 194, '\0').intern(), extras);
      }
      obj.ɩ(decodeString(19, 198, '\u81c4').intern(), config.category);
      obj.ɩ(decodeString(19, 217, '\uf1b8').intern(), config.label);
      obj.ɩ(decodeString(12, 236, '\0').intern(), config.note);
      obj.ɩ(decodeString(8, 248, '\uca60').intern(), deviceId);
      obj.ɩ(decodeString(10, 256, '\uf549').intern(), Build.MANUFACTURER);
      obj.ɩ(decodeString(11, 266, '\u78f3').intern(), Build.MODEL);
      obj.ɩ(decodeString(15, 277, '\u9edc').intern(), Build.VERSION.RELEASE);
      String str = decodeString(12, 292, '\0').intern();
      obj.ɩ(str, decodeString(7, 304, '\u774a').intern());
      obj.ɩ(decodeString(11, 311, '\0').intern(), Build.BRAND);
      obj.ɩ(decodeString(16, 322, '\u315f').intern(), Build.BOOTLOADER);
      obj.ɩ(decodeString(17, 338, '\0').intern(), Build.FINGERPRINT);
      obj.ǃ(decodeString(16, 355, '\u96aa').intern(), Integer.valueOf(Build.VERSION.SDK_INT));
      obj.ɩ(decodeString(13, 371, '\ube51').intern(), packageName);
      obj.ɩ(decodeString(11, 384, '\0').intern(), ZoomSDK.version());
      obj.ǃ(decodeString(13, 395, '\uce0a').intern(), Integer.valueOf(ClientConfig.versionCode));
      obj.ɩ(decodeString(32, 408, '\u32bd').intern(), ActivityUtil.activityName);
      if (Build.VERSION.SDK_INT >= 21) {
        stateIndex = (cursor + 23) % 128;
        Object[] data = Build.SUPPORTED_ABIS;
        str = decodeString(19, 440, '\0').intern();
        obj.ɩ(str, Arrays.toString(data));
      }
      str = decodeString(16, 459, '\u7d0a').intern();
      obj.ɩ(str, Build.DEVICE);
      str = decodeString(14, 475, '\ub502').intern();
      obj.ɩ(str, Build.HARDWARE);
    } else {
      obj.ι(decodeString(7, 489, '\0').intern(), config.payload);
      obj.ǃ(decodeString(4, 496, '\0').intern(), Integer.valueOf(1));
      obj.ǃ(decodeString(3, 500, '\uf9ec').intern(), Integer.valueOf(1));
      obj.ɩ(decodeString(4, 503, '\u7217').intern(), ProcessingSessionManager.sessionToken);
      obj.ɩ(decodeString(5, 507, '\u5588').intern(), config.reference);
      obj.ɩ(decodeString(2, 512, '\u919d').intern(), ClientConfig.clientId);
      obj.ɩ(decodeString(2, 514, '\0').intern(), packageName);
      obj.ɩ(decodeString(2, 516, '\0').intern(), Build.MODEL);
      obj.ɩ(decodeString(2, 518, '\u2160').intern(), ZoomSDK.version());
      obj.ɩ(decodeString(4, 520, '\0').intern(), UUID.randomUUID().toString());
      obj.ɩ(decodeString(5, 524, '\u1176').intern(), "");
      obj.ɩ(decodeString(8, 529, '\0').intern(), "");
      obj.ɩ(decodeString(2, 537, '\0').intern(), deviceId);
      ak sessions = new ak();
      sessions.ι(RandomStringMixer.embedCharsInRandomHex(ConfigStrings.configString2));
      obj.ι(decodeString(2, 179, '\0').intern(), sessions);
      stateIndex = (cursor + 93) % 128;
    }

    String bearerToken = config.bearerToken;
    String endpoint;
    if (bearerToken != null) {
      int next = cursor + 83;
      stateIndex = next % 128;
      boolean empty = bearerToken.isEmpty();
      if (next % 2 == 0) {
        ((ConfigLoader) null).hashCode();
      }
      if (empty) {
        endpoint = decodeString(46, 607, '\0').intern();
      } else {
        cursor = (stateIndex + 121) % 128;
        obj.ɩ(decodeString(15, 539, '\0').intern(), bearerToken);
        endpoint = decodeString(53, 554, '\0').intern();
      }
    } else {
      endpoint = decodeString(46, 607, '\0').intern();
    }

    try {
      dr request = ApiRequests.post(context, endpoint, obj);
      httpClient.Ι(request).ı(new cz() {
        @Override
        public final void ɩ(dt response) throws IOException {
          if (response.ǃ()) {
            successCount++;
            code.onSuccess();
            return;
          }
          code.onFailure();
        }

        @Override
        public final void ɩ() {
          code.onFailure();
        }
      });
    } catch (ApiRequests.RequestException b) {
      b.printStackTrace();
    }
  }

  static void initStringTable() {
    try {
      xorKey = -5237407275040768794L;
      char[] buffer = new char[653];
      ByteBuffer buf = ByteBuffer.wrap("".getBytes("ISO-8859-1"));
      buf.asCharBuffer().get(buffer, 0, buffer.length);
      stringTable = buffer;
    } catch (final Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  private static <T extends Throwable> RuntimeException rethrow(final Throwable undeclared) throws T {
    throw (T)undeclared;
  }

  static String decodeString(int length, int offset, char seed) {
    stateIndex = (cursor + 61) % 128;
    char[] result = new char[length];
    int index = 0;
    while (true) {
      if (!((index < length ? 'Y' : 'S') == 'Y')) {
        return new String(result);
      }
      stateIndex = (cursor + 69) % 128;
      result[index] = (char)(stringTable[offset + index] ^ (((long)index * xorKey) ^ seed));
      ++index;
    }
}
  abstract static class Code {
    void onSuccess() {
    }

    void onFailure() {
    }
  }

  static final class InitResult {
    boolean success;
    boolean cached;

    InitResult(boolean success, boolean cached) {
      this.success = success;
      this.cached = cached;
    }
  }

  public static class ConfigResponse {
    ResponseStatus status;
    AppConfig2 settings;

    public static class ResponseStatus {
      Boolean ok;
      String errorMessage;
      private Integer errorCode;

      public final void writeTo(af mapper, cc writer, cp nameWriter) throws IOException {
        writer.ɩ();
        if (ok != null) {
          nameWriter.ɩ(writer, 4);
          writer.ǃ(ok);
        }

        if (errorCode != null) {
          nameWriter.ɩ(writer, 9);
          Class<Integer> codecType1 = Integer.class;
          Integer value1 = errorCode;
          co.ι(mapper, codecType1, value1).ı(writer, value1);
        }

        if (errorMessage != null) {
          nameWriter.ɩ(writer, 18);
          writer.ι(errorMessage);
        }

        writer.ı();
      }

      public final void readFrom(af mapper, cf reader, ch nameReader) throws IOException {
        reader.ı();
        while (reader.ɩ()) {
          int fieldId = nameReader.ǃ(reader);
          boolean notNull = reader.і() != cg.NULL;
          switch(fieldId)
          {
            case 8:
              if (notNull) {
                if (reader.і() != cg.BOOLEAN) {
                  errorMessage = reader.Ӏ();
                } else {
                  errorMessage = Boolean.toString(reader.ɹ());
                }
              } else {
                errorMessage = null;
                reader.І();
              }
              break;
            case 13:
              if (notNull) {
                errorCode = (Integer) mapper.ɩ(cd.ı(Integer.class)).Ι(reader);
              } else {
                errorCode = null;
                reader.І();
              }
              break;
            case 20:
              if (notNull) {
                ok = (Boolean) mapper.ɩ(cd.ı(Boolean.class)).Ι(reader);
              } else {
                ok = null;
                reader.І();
              }
              break;
            default:
              reader.ӏ();
              break;
          }
        }
        reader.ι();
      }
    }
  }

  public static class AppConfig2 {
    String message;
    Boolean enabled = false;
    Boolean debug = false;
    Integer sampleSize = 10;
    Double ratio;
    Integer limit = 0;
    Boolean active = true;
    Double threshold = 0.0;
    Double scoreThreshold;
    String token;
    Boolean verbose = false;
    Boolean secure = false;
    Integer retryCount;
    Integer versionCode;
    private Boolean tracking = true;
    Boolean cacheEnabled = false;

    public final void writeTo(af mapper, cc writer, cp nameWriter) throws IOException {
      writer.ɩ();
      if (message != null) {
        nameWriter.ɩ(writer, 7);
        writer.ι(message);
      }

      if (enabled != null) {
        nameWriter.ɩ(writer, 24);
        writer.ǃ(enabled);
      }

      if (debug != null) {
        nameWriter.ɩ(writer, 8);
        writer.ǃ(debug);
      }

      if (sampleSize != null) {
        nameWriter.ɩ(writer, 10);
        Class<Integer> codecType1 = Integer.class;
        Integer value1 = sampleSize;
        co.ι(mapper, codecType1, value1).ı(writer, value1);
      }

      if (limit != null) {
        nameWriter.ɩ(writer, 6);
        Class<Integer> codecType1 = Integer.class;
        Integer value1 = limit;
        co.ι(mapper, codecType1, value1).ı(writer, value1);
      }

      if (active != null) {
        nameWriter.ɩ(writer, 16);
        writer.ǃ(active);
      }

      if (threshold != null) {
        nameWriter.ɩ(writer, 2);
        Class<Double> codecType1 = Double.class;
        Double value1 = threshold;
        co.ι(mapper, codecType1, value1).ı(writer, value1);
      }

      if (scoreThreshold != null) {
        nameWriter.ɩ(writer, 28);
        Class<Double> codecType1 = Double.class;
        Double value1 = scoreThreshold;
        co.ι(mapper, codecType1, value1).ı(writer, value1);
      }

      if (ratio != null) {
        nameWriter.ɩ(writer, 20);
        Class<Double> codecType1 = Double.class;
        Double value1 = ratio;
        co.ι(mapper, codecType1, value1).ı(writer, value1);
      }

      if (token != null) {
        nameWriter.ɩ(writer, 0);
        writer.ι(token);
      }

      if (verbose != null) {
        nameWriter.ɩ(writer, 19);
        writer.ǃ(verbose);
      }

      if (secure != null) {
        nameWriter.ɩ(writer, 26);
        writer.ǃ(secure);
      }

      if (retryCount != null) {
        nameWriter.ɩ(writer, 12);
        Class<Integer> codecType1 = Integer.class;
        Integer value1 = retryCount;
        co.ι(mapper, codecType1, value1).ı(writer, value1);
      }

      if (versionCode != null) {
        nameWriter.ɩ(writer, 11);
        Class<Integer> codecType1 = Integer.class;
        Integer value1 = versionCode;
        co.ι(mapper, codecType1, value1).ı(writer, value1);
      }

      if (tracking != null) {
        nameWriter.ɩ(writer, 3);
        writer.ǃ(tracking);
      }

      if (cacheEnabled != null) {
        nameWriter.ɩ(writer, 15);
        writer.ǃ(cacheEnabled);
      }

      writer.ı();
    }

    public final void readFrom(af mapper, cf reader, ch nameReader) throws IOException {
      reader.ı();
        while (reader.ɩ()) {
          int fieldId = nameReader.ǃ(reader);
          boolean notNull = reader.і() != cg.NULL;
          switch(fieldId)
          {
            case 1:
              if (notNull) {
                if (reader.і() != cg.BOOLEAN) {
                  message = reader.Ӏ();
                } else {
                  message = Boolean.toString(reader.ɹ());
                }
              } else {
                message = null;
                reader.І();
              }
              break;
            case 3:
              if (notNull) {
                verbose = (Boolean) mapper.ɩ(cd.ı(Boolean.class)).Ι(reader);
              } else {
                verbose = null;
                reader.І();
              }
              break;
            case 4:
              if (notNull) {
                scoreThreshold = (Double) mapper.ɩ(cd.ı(Double.class)).Ι(reader);
              } else {
                scoreThreshold = null;
                reader.І();
              }
              break;
            case 5:
              if (notNull) {
                sampleSize = (Integer) mapper.ɩ(cd.ı(Integer.class)).Ι(reader);
              } else {
                sampleSize = null;
                reader.І();
              }
              break;
            case 6:
              if (notNull) {
                ratio = (Double) mapper.ɩ(cd.ı(Double.class)).Ι(reader);
              } else {
                ratio = null;
                reader.І();
              }
              break;
            case 10:
              if (notNull) {
                active = (Boolean) mapper.ɩ(cd.ı(Boolean.class)).Ι(reader);
              } else {
                active = null;
                reader.І();
              }
              break;
            case 12:
              if (notNull) {
                cacheEnabled = (Boolean) mapper.ɩ(cd.ı(Boolean.class)).Ι(reader);
              } else {
                cacheEnabled = null;
                reader.І();
              }
              break;
            case 14:
              if (notNull) {
                retryCount = (Integer) mapper.ɩ(cd.ı(Integer.class)).Ι(reader);
              } else {
                retryCount = null;
                reader.І();
              }
              break;
            case 16:
              if (notNull) {
                debug = (Boolean) mapper.ɩ(cd.ı(Boolean.class)).Ι(reader);
              } else {
                debug = null;
                reader.І();
              }
              break;
            case 17:
              if (notNull) {
                threshold = (Double) mapper.ɩ(cd.ı(Double.class)).Ι(reader);
              } else {
                threshold = null;
                reader.І();
              }
              break;
            case 19:
              if (notNull) {
                secure = (Boolean) mapper.ɩ(cd.ı(Boolean.class)).Ι(reader);
              } else {
                secure = null;
                reader.І();
              }
              break;
            case 21:
              if (notNull) {
                if (reader.і() != cg.BOOLEAN) {
                  token = reader.Ӏ();
                } else {
                  token = Boolean.toString(reader.ɹ());
                }
              } else {
                token = null;
                reader.І();
              }
              break;
            case 22:
              if (notNull) {
                limit = (Integer) mapper.ɩ(cd.ı(Integer.class)).Ι(reader);
              } else {
                limit = null;
                reader.І();
              }
              break;
            case 23:
              if (notNull) {
                enabled = (Boolean) mapper.ɩ(cd.ı(Boolean.class)).Ι(reader);
              } else {
                enabled = null;
                reader.І();
              }
              break;
            case 24:
              if (notNull) {
                tracking = (Boolean) mapper.ɩ(cd.ı(Boolean.class)).Ι(reader);
              } else {
                tracking = null;
                reader.І();
              }
              break;
            case 25:
              if (notNull) {
                versionCode = (Integer) mapper.ɩ(cd.ı(Integer.class)).Ι(reader);
              } else {
                versionCode = null;
                reader.І();
              }
              break;
            default:
              reader.ӏ();
              break;
          }
        }
        reader.ι();
    }
  }
}

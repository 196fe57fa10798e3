/*
 * Coroutine body that writes call-log entries to a new file as CSV, plain text or JSON, and
 * reports the outcome as an ExportSuccess or ExportFailure value instead of throwing. invoke makes
 * a fresh instance through create and then runs invokeSuspend. invokeSuspend rejects an empty
 * list, names the file from a timestamp and the format's extension, gets a Uri from CallLogFiles,
 * writes through the matching writer and clears the pending flag. Exceptions on that path become
 * failure messages.
 */
package app.core;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import kotlin.NoWhenBranchMatchedException;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function2;

public final class CallLogExporter extends SuspendLambda implements Function2<Object, Object, Object> {
   public final List logs;
   public final ExportFormat format;
   public final Context context;

   public CallLogExporter(List logs, ExportFormat format, Context context, Continuation continuation) {
      super(2, continuation);
      this.logs = logs;
      this.format = format;
      this.context = context;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      ExportFormat format = this.format;
      Context context = this.context;
      return new CallLogExporter(this.logs, format, context, continuation);
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      return ((CallLogExporter)this.create(scope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      Context context = this.context;
      ResultKt.throwOnFailure(result);
      List logs = this.logs;
      if (logs.isEmpty()) {
         return new ExportFailure("没有可导出的通话记录");
      }

      // The stamp is precise only to the second, so two exports of one format in the same second
      // ask for the same name.
      String timestamp = (new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault())).format(new Date());
      ExportFormat format = this.format;
      String fileName = "通话记录_" + timestamp + "." + format.extension;

      Exception failure;
      try {
         Uri uri = CallLogFiles.createDownloadFile(context, fileName, format.mimeType);
         if (uri == null) {
            return new ExportFailure("无法在下载目录创建文件");
         }

         OutputStream stream = context.getContentResolver().openOutputStream(uri);
         if (stream == null) {
            return new ExportFailure("无法写入文件");
         }

         try {
            // Writers follow enum order. A new ExportFormat constant needs its own branch here, or
            // NoWhenBranchMatchedException is thrown.
            switch (format.ordinal()) {
               case 0:
                  CallLogFiles.writeCsv(stream, logs);
                  break;
               case 1:
                  CallLogFiles.writeText(stream, logs);
                  break;
               case 2:
                  CallLogFiles.writeJson(stream, logs);
                  break;
               default:
                  throw new NoWhenBranchMatchedException();
            }
         } catch (Throwable writeError) {
            // closeFinally closes the stream and adds any close error to writeError as suppressed.
            // The rethrow reaches the outer catch for Exceptions, while an Error escapes the
            // method.
            CloseableKt.closeFinally(stream, writeError);
            throw writeError;
         }

         CloseableKt.closeFinally(stream, null);
         ContentValues values = new ContentValues();
         // This is reached only after a full write. Setting is_pending to 0 tells MediaStore the
         // item is finished and may be shown to other apps.
         values.put("is_pending", Integer.valueOf(0));
         context.getContentResolver().update(uri, values, null, null);
         return new ExportSuccess(fileName, logs.size(), uri);
      } catch (Exception e) {
         failure = e;
      }

      String message = failure.getMessage();
      String detail = message;
      // An exception with no message, such as a bare NullPointerException, is reported by its
      // simple class name.
      if (message == null) {
         detail = failure.getClass().getSimpleName();
      }

      return new ExportFailure("导出失败：" + detail);
   }
}

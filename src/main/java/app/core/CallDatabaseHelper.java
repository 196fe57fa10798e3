package app.core;

import android.content.Context;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.profileinstaller.ProfileInstallReceiver;

import java.io.IOException;
import java.io.Serializable;
import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Each constructor stores a different kind of object in target, and every method casts target to
 * the one type it needs. A method called on an instance built by a different constructor fails
 * with ClassCastException.
 */
public class CallDatabaseHelper implements Callback, Writer2 {
   public static final Object LOCK = new Object();
   public static final BasicInfoFactory EMPTY_FACTORY = new BasicInfoFactory(1);
   public Object target;

   public CallDatabaseHelper(Object target) {
      this.target = target;
   }

   public CallDatabaseHelper(int capacity) {
      this.target = new ArrayList<>(capacity);
   }

   public CallDatabaseHelper(InternalKeyManager keyManager, Class primitiveClass) {
      // Void.class is accepted even when keyManager has no factory for it. Any other class must be
      // a key of primitiveFactories, or construction fails before target is set.
      if (!((Map) keyManager.primitiveFactories).keySet().contains(primitiveClass) && !Void.class.equals(primitiveClass)) {
         throw new IllegalArgumentException("Given internalKeyMananger " + keyManager.toString()
               + " does not support primitive class " + primitiveClass.getName());
      }
      this.target = keyManager;
   }

   public CallDatabaseHelper(ViewModelStore store, ViewModelFactory factory, CreationHelper defaultCreationExtras) {
      KotlinHelpers.requireNotNull(store, "store");
      KotlinHelpers.requireNotNull(defaultCreationExtras, "defaultCreationExtras");
      MethodHolder provider = new MethodHolder(store, factory, defaultCreationExtras);
      this.target = provider;
   }

   /**
    * Only variant 11 is special-cased; every other value, including the flag, leads to the same
    * composite factory.
    */
   public CallDatabaseHelper(int variant, boolean flag) {
      switch (variant) {
         case 11:
            this.target = new CopyOnWriteArrayList<>();
            new HashMap<>();
            return;
         default: {
            InfoFactory descriptorFactory;
            try {
               // The descriptor factory is looked up by name at run time. Any failure, such as the
               // class being absent, falls back to EMPTY_FACTORY instead of propagating.
               descriptorFactory = (InfoFactory) Class.forName("com.google.crypto.tink.shaded.protobuf.DescriptorMessageInfoFactory")
                     .getDeclaredMethod("getInstance", (Class<?>[]) null).invoke(null, (Object[]) null);
            } catch (Exception e) {
               descriptorFactory = EMPTY_FACTORY;
            }
            // BasicInfoFactory.DEFAULT is placed first, so it comes before the descriptor-based
            // factory in the array the composite holds.
            InfoFactory[] factories = {BasicInfoFactory.DEFAULT, descriptorFactory};
            CompositeInfoFactory composite = new CompositeInfoFactory();
            composite.factories = factories;
            Charset charset = ProtoInternal.UTF_8;
            this.target = composite;
            return;
         }
      }
   }

   public CallDatabaseHelper(KeysetStoreOptions options) {
      Context context = options.context;
      String keysetName = options.keysetName;
      String prefFileName = options.prefFileName;
      // keysetName must be non-null. context must also be non-null, since getApplicationContext is
      // called on it unchecked.
      if (keysetName == null) {
         throw new IllegalArgumentException("keysetName cannot be null");
      }
      Context applicationContext = context.getApplicationContext();
      // A null prefFileName selects the default shared preferences; otherwise the named file is
      // opened in mode 0.
      if (prefFileName == null) {
         PreferenceManager.getDefaultSharedPreferences(applicationContext).edit();
      } else {
         applicationContext.getSharedPreferences(prefFileName, 0).edit();
      }
      this.target = options.manager;
   }

   /**
    * Every statement uses IF NOT EXISTS, so calling this on a database that already has these
    * tables does not fail.
    */
   public static void createTables(SupportDatabase db) {
      db.execSQL("CREATE TABLE IF NOT EXISTS `call_log_backup` (`backupId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `originalId` INTEGER NOT NULL, `number` TEXT NOT NULL, `name` TEXT NOT NULL, `type` INTEGER NOT NULL, `date` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `backupTime` INTEGER NOT NULL)");
      db.execSQL("CREATE TABLE IF NOT EXISTS `fake_call_config` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `callerName` TEXT NOT NULL, `callerNumber` TEXT NOT NULL, `delaySeconds` INTEGER NOT NULL, `ringtoneUri` TEXT NOT NULL, `vibrate` INTEGER NOT NULL, `voiceAudioUri` TEXT NOT NULL, `brand` TEXT NOT NULL, `simSlot` INTEGER NOT NULL, `savedAt` INTEGER NOT NULL)");
      db.execSQL("CREATE TABLE IF NOT EXISTS `sms_config` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `senderName` TEXT NOT NULL, `senderNumber` TEXT NOT NULL, `body` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `statusType` INTEGER NOT NULL, `simSlot` INTEGER NOT NULL, `savedAt` INTEGER NOT NULL)");
      db.execSQL("CREATE TABLE IF NOT EXISTS `operation_log` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timestamp` INTEGER NOT NULL, `operationType` TEXT NOT NULL, `targetMasked` TEXT NOT NULL, `detail` TEXT NOT NULL)");
      db.execSQL("CREATE INDEX IF NOT EXISTS `index_operation_log_timestamp` ON `operation_log` (`timestamp`)");
      db.execSQL("CREATE TABLE IF NOT EXISTS `key_contact` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `number` TEXT NOT NULL, `displayName` TEXT NOT NULL, `groupType` TEXT NOT NULL, `cadenceDays` INTEGER NOT NULL, `anniversary` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL)");
      db.execSQL("CREATE TABLE IF NOT EXISTS `guard_reminder` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `contactId` INTEGER NOT NULL, `firedAt` INTEGER NOT NULL, `kind` TEXT NOT NULL)");
      // room_master_table keeps one row with id 42. INSERT OR REPLACE overwrites that row on each
      // call, so it never gains a second row.
      db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
      db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'fec314d2ea1a21f61d0c1c0592872334')");
   }

   /**
    * Tables are checked in a fixed order and the first mismatch is returned. Each expected
    * definition here must match the matching CREATE statement in createTables exactly, or a
    * freshly created database will fail validation.
    */
   public static ValidationResult validateSchema(SupportDatabase db) {
      HashMap backupColumns = new HashMap(8);
      // Only the id-style column passes 1 as the fourth argument. Every other column passes 0, and
      // every column passes true and null for the second and third-from-last arguments.
      backupColumns.put("backupId", new ColumnInfo("backupId", "INTEGER", true, 1, null, 1));
      backupColumns.put("originalId", new ColumnInfo("originalId", "INTEGER", true, 0, null, 1));
      backupColumns.put("number", new ColumnInfo("number", "TEXT", true, 0, null, 1));
      backupColumns.put("name", new ColumnInfo("name", "TEXT", true, 0, null, 1));
      backupColumns.put("type", new ColumnInfo("type", "INTEGER", true, 0, null, 1));
      backupColumns.put("date", new ColumnInfo("date", "INTEGER", true, 0, null, 1));
      backupColumns.put("duration", new ColumnInfo("duration", "INTEGER", true, 0, null, 1));
      backupColumns.put("backupTime", new ColumnInfo("backupTime", "INTEGER", true, 0, null, 1));
      HashSet backupForeignKeys = new HashSet(0);
      HashSet backupIndices = new HashSet(0);
      TableInfo backupExpected = new TableInfo("call_log_backup", backupColumns, backupForeignKeys, backupIndices);
      TableInfo backupFound = TableInfo.read(db, "call_log_backup");
      if (!backupExpected.equals(backupFound)) {
         return new ValidationResult("call_log_backup(com.jalnedex.callhelper.data.CallLogBackup).\n Expected:\n" + backupExpected + "\n Found:\n" + backupFound, false);
      } else {
         HashMap fakeCallColumns = new HashMap(10);
         fakeCallColumns.put("id", new ColumnInfo("id", "INTEGER", true, 1, null, 1));
         fakeCallColumns.put("callerName", new ColumnInfo("callerName", "TEXT", true, 0, null, 1));
         fakeCallColumns.put("callerNumber", new ColumnInfo("callerNumber", "TEXT", true, 0, null, 1));
         fakeCallColumns.put("delaySeconds", new ColumnInfo("delaySeconds", "INTEGER", true, 0, null, 1));
         fakeCallColumns.put("ringtoneUri", new ColumnInfo("ringtoneUri", "TEXT", true, 0, null, 1));
         fakeCallColumns.put("vibrate", new ColumnInfo("vibrate", "INTEGER", true, 0, null, 1));
         fakeCallColumns.put("voiceAudioUri", new ColumnInfo("voiceAudioUri", "TEXT", true, 0, null, 1));
         fakeCallColumns.put("brand", new ColumnInfo("brand", "TEXT", true, 0, null, 1));
         fakeCallColumns.put("simSlot", new ColumnInfo("simSlot", "INTEGER", true, 0, null, 1));
         fakeCallColumns.put("savedAt", new ColumnInfo("savedAt", "INTEGER", true, 0, null, 1));
         HashSet fakeCallForeignKeys = new HashSet(0);
         HashSet fakeCallIndices = new HashSet(0);
         TableInfo fakeCallExpected = new TableInfo("fake_call_config", fakeCallColumns, fakeCallForeignKeys, fakeCallIndices);
         TableInfo fakeCallFound = TableInfo.read(db, "fake_call_config");
         if (!fakeCallExpected.equals(fakeCallFound)) {
            return new ValidationResult("fake_call_config(com.jalnedex.callhelper.data.FakeCallConfig).\n Expected:\n" + fakeCallExpected + "\n Found:\n" + fakeCallFound, false);
         } else {
            HashMap smsColumns = new HashMap(8);
            smsColumns.put("id", new ColumnInfo("id", "INTEGER", true, 1, null, 1));
            smsColumns.put("senderName", new ColumnInfo("senderName", "TEXT", true, 0, null, 1));
            smsColumns.put("senderNumber", new ColumnInfo("senderNumber", "TEXT", true, 0, null, 1));
            smsColumns.put("body", new ColumnInfo("body", "TEXT", true, 0, null, 1));
            smsColumns.put("timestamp", new ColumnInfo("timestamp", "INTEGER", true, 0, null, 1));
            smsColumns.put("statusType", new ColumnInfo("statusType", "INTEGER", true, 0, null, 1));
            smsColumns.put("simSlot", new ColumnInfo("simSlot", "INTEGER", true, 0, null, 1));
            smsColumns.put("savedAt", new ColumnInfo("savedAt", "INTEGER", true, 0, null, 1));
            HashSet smsForeignKeys = new HashSet(0);
            HashSet smsIndices = new HashSet(0);
            TableInfo smsExpected = new TableInfo("sms_config", smsColumns, smsForeignKeys, smsIndices);
            TableInfo smsFound = TableInfo.read(db, "sms_config");
            if (!smsExpected.equals(smsFound)) {
               return new ValidationResult("sms_config(com.jalnedex.callhelper.data.SmsConfig).\n Expected:\n" + smsExpected + "\n Found:\n" + smsFound, false);
            } else {
               HashMap operationColumns = new HashMap(5);
               operationColumns.put("id", new ColumnInfo("id", "INTEGER", true, 1, null, 1));
               operationColumns.put("timestamp", new ColumnInfo("timestamp", "INTEGER", true, 0, null, 1));
               operationColumns.put("operationType", new ColumnInfo("operationType", "TEXT", true, 0, null, 1));
               operationColumns.put("targetMasked", new ColumnInfo("targetMasked", "TEXT", true, 0, null, 1));
               operationColumns.put("detail", new ColumnInfo("detail", "TEXT", true, 0, null, 1));
               HashSet operationForeignKeys = new HashSet(0);
               // operation_log is the only table with an expected index. Its name, non-unique
               // flag, single timestamp column and ASC order must all match the CREATE INDEX
               // statement.
               HashSet operationIndices = new HashSet(1);
               operationIndices.add(
                  new IndexInfo(
                     "index_operation_log_timestamp", false, Arrays.asList(new String[]{"timestamp"}), Arrays.asList(new String[]{"ASC"})
                  )
               );
               TableInfo operationExpected = new TableInfo("operation_log", operationColumns, operationForeignKeys, operationIndices);
               TableInfo operationFound = TableInfo.read(db, "operation_log");
               if (!operationExpected.equals(operationFound)) {
                  return new ValidationResult(
                     "operation_log(com.jalnedex.callhelper.data.OperationLog).\n Expected:\n" + operationExpected + "\n Found:\n" + operationFound, false
                  );
               } else {
                  HashMap contactColumns = new HashMap(7);
                  contactColumns.put("id", new ColumnInfo("id", "INTEGER", true, 1, null, 1));
                  contactColumns.put("number", new ColumnInfo("number", "TEXT", true, 0, null, 1));
                  contactColumns.put("displayName", new ColumnInfo("displayName", "TEXT", true, 0, null, 1));
                  contactColumns.put("groupType", new ColumnInfo("groupType", "TEXT", true, 0, null, 1));
                  contactColumns.put("cadenceDays", new ColumnInfo("cadenceDays", "INTEGER", true, 0, null, 1));
                  contactColumns.put("anniversary", new ColumnInfo("anniversary", "INTEGER", true, 0, null, 1));
                  contactColumns.put("createdAt", new ColumnInfo("createdAt", "INTEGER", true, 0, null, 1));
                  HashSet contactForeignKeys = new HashSet(0);
                  HashSet contactIndices = new HashSet(0);
                  TableInfo contactExpected = new TableInfo("key_contact", contactColumns, contactForeignKeys, contactIndices);
                  TableInfo contactFound = TableInfo.read(db, "key_contact");
                  if (!contactExpected.equals(contactFound)) {
                     return new ValidationResult(
                        "key_contact(com.jalnedex.callhelper.data.KeyContact).\n Expected:\n" + contactExpected + "\n Found:\n" + contactFound, false
                     );
                  } else {
                     HashMap reminderColumns = new HashMap(4);
                     reminderColumns.put("id", new ColumnInfo("id", "INTEGER", true, 1, null, 1));
                     reminderColumns.put("contactId", new ColumnInfo("contactId", "INTEGER", true, 0, null, 1));
                     reminderColumns.put("firedAt", new ColumnInfo("firedAt", "INTEGER", true, 0, null, 1));
                     reminderColumns.put("kind", new ColumnInfo("kind", "TEXT", true, 0, null, 1));
                     HashSet reminderForeignKeys = new HashSet(0);
                     HashSet reminderIndices = new HashSet(0);
                     TableInfo reminderExpected = new TableInfo("guard_reminder", reminderColumns, reminderForeignKeys, reminderIndices);
                     TableInfo reminderFound = TableInfo.read(db, "guard_reminder");
                     // A null message with true is returned only after all six tables have
                     // matched.
                     return !reminderExpected.equals(reminderFound)
                        ? new ValidationResult("guard_reminder(com.jalnedex.callhelper.data.GuardReminder).\n Expected:\n" + reminderExpected + "\n Found:\n" + reminderFound, false)
                        : new ValidationResult(null, true);
                  }
               }
            }
         }
      }
   }

   public void writeFixed32(int fieldNumber, int value) {
      ((ArrayProtoEncoder)this.target).writeFixed32Field(fieldNumber, value);
   }

   public void writeFixed64(int fieldNumber, long value) {
      ((ArrayProtoEncoder)this.target).writeFixed64Field(fieldNumber, value);
   }

   public void writeSInt32(int fieldNumber, int value) {
      ArrayProtoEncoder encoder = (ArrayProtoEncoder)this.target;
      // Wire type 0 marks a varint field.
      encoder.writeTag(fieldNumber, 0);
      // zigzag encoding keeps small negative values short
      encoder.writeVarint32(value >> 31 ^ value << 1);
   }

   public void writeSInt64(int fieldNumber, long value) {
      ((ArrayProtoEncoder)this.target).writeVarint64Field(fieldNumber, value >> 63 ^ value << 1);
   }

   public void writeUInt32(int fieldNumber, int value) {
      ArrayProtoEncoder encoder = (ArrayProtoEncoder)this.target;
      encoder.writeTag(fieldNumber, 0);
      encoder.writeVarint32(value);
   }

   public void writeInt64(int fieldNumber, long value) {
      ((ArrayProtoEncoder)this.target).writeVarint64Field(fieldNumber, value);
   }

   @Override
   public void reportResult(int code, Serializable data) {
      // For codes 6, 7 and 8, data must be a Throwable or null; any other value throws
      // ClassCastException before the result code is set.
      if (code == 6 || code == 7 || code == 8) {
         Throwable error = (Throwable)data;
      }

      ((ProfileInstallReceiver)this.target).setResultCode(code);
   }

   @Override
   public void initializeAsync(AppUtils callback) {
      NamedThreadFactory threadFactory = new NamedThreadFactory("EmojiCompatInitializer");
      // With 0 core threads, at most 1 thread and an unbounded queue, tasks run one at a time on a
      // single worker. That worker exits after 15 idle seconds.
      ThreadPoolExecutor executor = new ThreadPoolExecutor(0, 1, 15L, TimeUnit.SECONDS, new LinkedBlockingDeque(), threadFactory);
      executor.allowCoreThreadTimeOut(true);
      executor.execute(new InitTask(this, callback, executor));
   }

   public void add(Object element) {
      ((ArrayList)this.target).add(element);
   }

   public void addKeyset(KeysetRequest template) throws GeneralSecurityException {
      // Both monitors are this object, so the nested lock is reentrant. Creating the key and
      // adding it to the keyset happen under one lock, so no other thread can take the same id in
      // between.
      synchronized (this) {
         KeysetKey key;
         synchronized (this) {
            key = this.createKey(KeyRegistry.newKeyData(template), template.getOutputPrefixType());
         }
         MessageBuilder builder = (KeysetBuilder)this.target;
         builder.copyOnWrite();
         KeysetProto.addKey((KeysetProto)builder.instance, key);
      }
   }

   public void addAllElements(Object source) {
      // A null source is ignored rather than rejected.
      if (source == null) {
         return;
      }

      ArrayList<Object> elements = (ArrayList<Object>)this.target;
      if (source instanceof Object[]) {
         Object[] array = (Object[])source;
         // The list is grown once for the whole array instead of resizing element by element; an
         // empty array changes nothing.
         if (array.length > 0) {
            elements.ensureCapacity(elements.size() + array.length);
            Collections.addAll(elements, array);
         }
      } else if (source instanceof Collection) {
         elements.addAll((Collection)source);
      } else if (source instanceof Iterable) {
         for (Object element : (Iterable)source) {
            elements.add(element);
         }
      } else {
         // Strings and maps are neither arrays nor Iterables, so they reach this throw. An
         // Iterator passed here is consumed.
         if (!(source instanceof Iterator)) {
            throw new UnsupportedOperationException("Don't know how to spread " + String.valueOf(source.getClass()));
         }

         Iterator iterator = (Iterator)source;

         while (iterator.hasNext()) {
            elements.add(iterator.next());
         }
      }
   }

   public KeysetKey createKey(KeyDataProto keyData, OutputPrefixType prefixType) throws GeneralSecurityException {
      synchronized (this) {
         int keyId;
         // Both locks are on this object, and containsKeyId also locks it, so the uniqueness check
         // sees a stable key list.
         synchronized (this) {
            // draw random ids until one is not yet used in the keyset
            for (keyId = RandomIds.nextId(); this.containsKeyId(keyId); keyId = RandomIds.nextId()) {
            }
         }
         // The prefix type is checked only after an id has been drawn, so an UNKNOWN_PREFIX
         // request still consumes random ids but never produces a key.
         if (prefixType == OutputPrefixType.UNKNOWN_PREFIX) {
            throw new GeneralSecurityException("unknown output prefix type");
         }
         MessageBuilder builder = KeysetKey.newBuilder();
         builder.copyOnWrite();
         KeysetKey.setKeyData((KeysetKey)builder.instance, keyData);
         builder.copyOnWrite();
         KeysetKey.setKeyId((KeysetKey)builder.instance, keyId);
         builder.copyOnWrite();
         // Every created key is enabled.
         KeysetKey.enable((KeysetKey)builder.instance);
         builder.copyOnWrite();
         KeysetKey.setOutputPrefixType((KeysetKey)builder.instance, prefixType);
         KeysetKey key = (KeysetKey)builder.build();
         return key;
      }
   }

   public synchronized MethodHolder getKeysetHandle() {
      return MethodHolder.of((KeysetProto)((KeysetBuilder)this.target).build());
   }

   public static CallDatabaseHelper fromBytes(byte[] bytes, GuardHelper access) {
      // access is only checked for null; parsing does not use it.
      if (access == null) {
         throw new NullPointerException("SecretKeyAccess required");
      }
      return new CallDatabaseHelper(KeyTemplateName.parseFrom(bytes));
   }

   public boolean containsKeyId(int keyId) {
      synchronized (this) {
         // This is a linear scan over all keys, so each random draw in createKey costs time
         // proportional to the keyset size.
         Iterator iterator = Collections.unmodifiableList(((KeysetProto)((KeysetBuilder)this.target).instance).getKeyList()).iterator();
         while (iterator.hasNext()) {
            if (((KeysetKey)iterator.next()).getKeyId() == keyId) {
               return true;
            }
         }

         return false;
      }
   }

   public KeyDataProto createKeyData(ByteStringView format) throws GeneralSecurityException {
      InternalKeyManager keyManager = (InternalKeyManager)this.target;
      try {
         CreationHelper keyFactory = keyManager.keyFactory();
         ProtoMessage keyFormat = keyFactory.parseFormat(format);
         keyFactory.validateFormat(keyFormat);
         ProtoMessage key = keyFactory.create(keyFormat);
         MessageBuilder builder = KeyDataProto.newBuilder();
         String typeUrl = keyManager.getKeyType();
         builder.copyOnWrite();
         KeyDataProto.setTypeUrl((KeyDataProto)builder.instance, typeUrl);
         ArrayByteString value;
         try {
            // The buffer is sized from serializedSize. If writeTo then leaves bytes unwritten, the
            // size and the written data disagree and the key is rejected.
            int size = ((BaseMessage)key).serializedSize(null);
            byte[] bytes = new byte[size];
            ArrayProtoEncoder encoder = new ArrayProtoEncoder(size, bytes);
            key.writeTo(encoder);
            if (encoder.limit - encoder.position != 0) {
               throw new IllegalStateException("Did not write as much data as expected.");
            }
            value = new ArrayByteString(bytes);
         } catch (IOException e) {
            // An IOException from writing to an in-memory buffer is rethrown unchecked, not as
            // GeneralSecurityException.
            throw new RuntimeException(key.serializingExceptionMessage("ByteString"), e);
         }
         builder.copyOnWrite();
         KeyDataProto.setValue((KeyDataProto)builder.instance, value);
         MaterialType materialType = keyManager.keyMaterialType();
         builder.copyOnWrite();
         KeyDataProto.setKeyMaterialType((KeyDataProto)builder.instance, materialType);
         return (KeyDataProto)builder.build();
      } catch (InvalidProtoException e) {
         // Only parse failures are turned into GeneralSecurityException; validation and creation
         // errors pass through unchanged.
         throw new GeneralSecurityException("Unexpected proto", e);
      }
   }

   public void focusView() {
      View view = (View)this.target;
      if (view == null) {
         return;
      }

      View focusTarget;
      // In edit mode or for text editors, the view itself takes focus. Otherwise the window's
      // current focus is used, falling back to the content root when nothing is focused.
      if (!view.isInEditMode() && !view.onCheckIsTextEditor()) {
         focusTarget = view.getRootView().findFocus();
      } else {
         view.requestFocus();
         focusTarget = view;
      }

      if (focusTarget == null) {
         focusTarget = view.getRootView().findViewById(android.R.id.content);
      }

      // Nothing is posted unless the chosen view's window currently has focus.
      if (focusTarget != null && focusTarget.hasWindowFocus()) {
         focusTarget.post(new ViewRunnable(focusTarget, 10));
      }
   }

   public ViewModel getViewModel(KClassRef2 modelClass) {
      Class jClass = modelClass.jClass;
      KotlinHelpers.requireNotNull(jClass, "jClass");
      String className = null;
      // Local and anonymous classes leave className null and are rejected below, because they have
      // no stable name for the key.
      if (!jClass.isAnonymousClass() && !jClass.isLocalClass()) {
         boolean isArray = jClass.isArray();
         HashMap kotlinNames = KClassRef2.kotlinNames;
         // Arrays of primitives use the mapped name of the component type plus "Array". Every
         // other array, or a primitive with no mapping, becomes "kotlin.Array".
         if (isArray) {
            Class componentType = jClass.getComponentType();
            if (componentType.isPrimitive()) {
               String primitiveName = (String)kotlinNames.get(componentType.getName());
               if (primitiveName != null) {
                  className = primitiveName.concat("Array");
               }
            }
            if (className == null) {
               className = "kotlin.Array";
            }
         } else {
            className = (String)kotlinNames.get(jClass.getName());
            if (className == null) {
               // When kotlinNames has no entry, the Java canonical name is used.
               className = jClass.getCanonicalName();
            }
         }
      }

      if (className == null) {
         throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
      }
      // The key depends only on the class name, so two requests for the same class resolve to the
      // same key.
      String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(className);
      return ((MethodHolder)this.target).create(modelClass, key);
   }

   public void hideKeyboard() {
      View view = (View)this.target;
      // A null view makes this a no-op.
      if (view != null) {
         ((InputMethodManager)view.getContext().getSystemService("input_method")).hideSoftInputFromWindow(view.getWindowToken(), 0);
      }
   }

   public void writeBool(int fieldNumber, boolean value) {
      ArrayProtoEncoder encoder = (ArrayProtoEncoder)this.target;
      encoder.writeTag(fieldNumber, 0);
      encoder.writeByte((byte)(value ? 1 : 0));
   }

   /**
    * value must be an ArrayByteString, otherwise the cast throws after the tag and length have
    * already been written.
    */
   public void writeBytes(int fieldNumber, ByteStringView value) {
      ArrayProtoEncoder encoder = (ArrayProtoEncoder)this.target;
      // Wire type 2 is length-delimited, so the varint byte count comes before the raw bytes.
      encoder.writeTag(fieldNumber, 2);
      encoder.writeVarint32(value.size());
      ArrayByteString bytes = (ArrayByteString)value;
      int offset = bytes.offset();
      int size = bytes.size();
      encoder.writeBytes(bytes.bytes, offset, size);
   }

   public void writeDouble(double value, int fieldNumber) {
      ArrayProtoEncoder encoder = (ArrayProtoEncoder)this.target;
      // Raw bits are used, so NaN payloads are written unchanged rather than normalised.
      encoder.writeFixed64Field(fieldNumber, Double.doubleToRawLongBits(value));
   }

   public void writeInt32(int fieldNumber, int value) {
      ArrayProtoEncoder encoder = (ArrayProtoEncoder)this.target;
      encoder.writeTag(fieldNumber, 0);
      encoder.writeInt32Value(value);
   }

   public void writeSFixed32(int fieldNumber, int value) {
      ((ArrayProtoEncoder)this.target).writeFixed32Field(fieldNumber, value);
   }

   public void writeSFixed64(int fieldNumber, long value) {
      ((ArrayProtoEncoder)this.target).writeFixed64Field(fieldNumber, value);
   }

   public void writeFloat(float value, int fieldNumber) {
      ArrayProtoEncoder encoder = (ArrayProtoEncoder)this.target;
      encoder.writeFixed32Field(fieldNumber, Float.floatToRawIntBits(value));
   }

   public void writeGroup(int fieldNumber, Object value, ProtoSchema schema) {
      ProtoMessage message = (ProtoMessage)value;
      ArrayProtoEncoder encoder = (ArrayProtoEncoder)this.target;
      // A group is bracketed by a start tag (wire type 3) and an end tag (wire type 4) with the
      // same field number, and has no length prefix.
      encoder.writeTag(fieldNumber, 3);
      schema.writeTo(message, encoder.fieldWriter);
      encoder.writeTag(fieldNumber, 4);
   }

   public void writeEnum(int fieldNumber, int value) {
      ArrayProtoEncoder encoder = (ArrayProtoEncoder)this.target;
      encoder.writeTag(fieldNumber, 0);
      encoder.writeInt32Value(value);
   }

   public void writeUInt64(int fieldNumber, long value) {
      ((ArrayProtoEncoder)this.target).writeVarint64Field(fieldNumber, value);
   }

   public void writeMessage(int fieldNumber, Object value, ProtoSchema schema) {
      ProtoMessage message = (ProtoMessage)value;
      ArrayProtoEncoder encoder = (ArrayProtoEncoder)this.target;
      encoder.writeTag(fieldNumber, 2);
      // The length prefix is computed before writing and must equal the number of bytes the schema
      // then writes for the message.
      encoder.writeVarint32(message.serializedSize(schema));
      schema.writeTo(message, encoder.fieldWriter);
   }

   public CallDatabaseHelper() {
   }
}

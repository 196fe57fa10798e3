/*
 * Wraps one untyped target object and offers helpers that cast it to the type they need. The
 * write* methods encode protobuf fields through a CodedOutputStream. addKeyset, createKey,
 * containsKeyId and getKeysetHandle work on a Tink Keyset.Builder, and createKeyData uses an
 * InternalKeyManager. Other methods use an ArrayList, a View, a ViewModelProvider or a
 * ProfileInstallReceiver. The constructor that built the instance fixes the target's type, so
 * calling a method meant for another target fails with ClassCastException. Two static Room helpers
 * create the app's tables and check an opened database against that schema, table by table.
 */
package app.core;

import android.content.Context;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.profileinstaller.ProfileInstallReceiver;
import androidx.emoji2.text.EmojiCompat;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.google.crypto.tink.CleartextKeysetHandle;
import com.google.crypto.tink.KeysetHandle;
import com.google.crypto.tink.Registry;
import com.google.crypto.tink.SecretKeyAccess;
import com.google.crypto.tink.internal.Util;
import com.google.crypto.tink.proto.KeyData;
import com.google.crypto.tink.proto.KeyStatusType;
import com.google.crypto.tink.proto.KeyTemplate;
import com.google.crypto.tink.proto.Keyset;
import com.google.crypto.tink.proto.OutputPrefixType;
import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.CodedOutputStream;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.shaded.protobuf.MessageLite;
import com.google.crypto.tink.util.Bytes;

import java.io.IOException;
import java.io.Serializable;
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

import kotlin.jvm.internal.ClassReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KClass;

public class CallDatabaseHelper implements ResultReporter, MetadataLoader {
   public static final Object LOCK = new Object();
   /**
    * Fallback used by the two-argument constructor when the descriptor-based factory cannot be
    * obtained reflectively.
    */
   public static final MessageInfoFactory EMPTY_FACTORY = new MessageInfoFactory(1);
   /**
    * The single wrapped object; its runtime type is fixed at construction and every instance
    * method that needs it casts it back.
    */
   public Object target;

   /**
    * Wraps the given object unchanged; fromBytes uses this with a Bytes value.
    */
   public CallDatabaseHelper(Object target) {
      this.target = target;
   }

   /**
    * Starts an empty ArrayList with the given initial capacity, the target that add and
    * addAllElements expect.
    */
   public CallDatabaseHelper(int capacity) {
      this.target = new ArrayList<>(capacity);
   }

   /**
    * The manager is accepted only if its primitiveFactories map has primitiveClass as a key, or
    * primitiveClass is Void, which skips the lookup; otherwise this throws before target is set.
    * createKeyData later uses the stored manager.
    */
   public CallDatabaseHelper(InternalKeyManager keyManager, Class primitiveClass) {
      if (!((Map) keyManager.primitiveFactories).keySet().contains(primitiveClass) && !Void.class.equals(primitiveClass)) {
         throw new IllegalArgumentException("Given internalKeyMananger " + keyManager.toString()
               + " does not support primitive class " + primitiveClass.getName());
      }
      this.target = keyManager;
   }

   /**
    * Builds the ViewModelProvider that getViewModel looks models up through; store and extras are
    * null-checked here, factory is not.
    */
   public CallDatabaseHelper(ViewModelStore store, ViewModelProvider.Factory factory, CreationExtras defaultCreationExtras) {
      Intrinsics.checkNotNullParameter(store, "store");
      Intrinsics.checkNotNullParameter(defaultCreationExtras, "defaultCreationExtras");
      ViewModelProvider provider = new ViewModelProvider(store, factory, defaultCreationExtras);
      this.target = provider;
   }

   /**
    * variant 11 makes the target a CopyOnWriteArrayList; every other value builds a composite
    * message-info factory, and flag is not read.
    */
   public CallDatabaseHelper(int variant, boolean flag) {
      switch (variant) {
         case 11:
            this.target = new CopyOnWriteArrayList<>();
            new HashMap<>();
            return;
         default: {
            MessageInfo descriptorFactory;
            try {
               // The descriptor-based factory is found by reflection through its static
               // getInstance; if the class or method is absent or the call throws, EMPTY_FACTORY
               // takes its place so construction still completes.
               descriptorFactory = (MessageInfo) Class.forName("com.google.crypto.tink.shaded.protobuf.DescriptorMessageInfoFactory")
                     .getDeclaredMethod("getInstance", (Class<?>[]) null).invoke(null, (Object[]) null);
            } catch (Exception e) {
               descriptorFactory = EMPTY_FACTORY;
            }
            // MessageInfoFactory.instance is placed first, so it comes before the descriptor-based
            // factory in the array the composite holds.
            MessageInfo[] factories = {MessageInfoFactory.instance, descriptorFactory};
            CompositeInfoFactory composite = new CompositeInfoFactory();
            // The field is assigned this very array, so the composite holds it directly rather
            // than a copy.
            composite.factories = factories;
            this.target = composite;
            return;
         }
      }
   }

   /**
    * keysetName must be non-null or IllegalArgumentException is thrown; the target becomes
    * options.manager.
    */
   public CallDatabaseHelper(KeysetStoreOptions options) {
      Context context = options.context;
      String keysetName = options.keysetName;
      String prefFileName = options.prefFileName;
      if (keysetName == null) {
         throw new IllegalArgumentException("keysetName cannot be null");
      }
      Context applicationContext = context.getApplicationContext();
      // A null prefFileName selects the app's default shared preferences, otherwise the named file
      // is opened with mode 0 (private).
      if (prefFileName == null) {
         PreferenceManager.getDefaultSharedPreferences(applicationContext).edit();
      } else {
         applicationContext.getSharedPreferences(prefFileName, 0).edit();
      }
      this.target = options.manager;
   }

   /**
    * Creates the six app tables, the timestamp index on operation_log and Room's master table; IF
    * NOT EXISTS lets a repeat call on an existing database leave those objects as they are. Every
    * app-table column is NOT NULL and each app table has an autoincrement integer id key; any
    * change here must be mirrored in validateSchema or validation fails.
    */
   public static void createTables(SupportSQLiteDatabase db) {
      db.execSQL("CREATE TABLE IF NOT EXISTS `call_log_backup` (`backupId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `originalId` INTEGER NOT NULL, `number` TEXT NOT NULL, `name` TEXT NOT NULL, `type` INTEGER NOT NULL, `date` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `backupTime` INTEGER NOT NULL)");
      db.execSQL("CREATE TABLE IF NOT EXISTS `fake_call_config` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `callerName` TEXT NOT NULL, `callerNumber` TEXT NOT NULL, `delaySeconds` INTEGER NOT NULL, `ringtoneUri` TEXT NOT NULL, `vibrate` INTEGER NOT NULL, `voiceAudioUri` TEXT NOT NULL, `brand` TEXT NOT NULL, `simSlot` INTEGER NOT NULL, `savedAt` INTEGER NOT NULL)");
      db.execSQL("CREATE TABLE IF NOT EXISTS `sms_config` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `senderName` TEXT NOT NULL, `senderNumber` TEXT NOT NULL, `body` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `statusType` INTEGER NOT NULL, `simSlot` INTEGER NOT NULL, `savedAt` INTEGER NOT NULL)");
      db.execSQL("CREATE TABLE IF NOT EXISTS `operation_log` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timestamp` INTEGER NOT NULL, `operationType` TEXT NOT NULL, `targetMasked` TEXT NOT NULL, `detail` TEXT NOT NULL)");
      // validateSchema expects this exact index name, non-unique, on timestamp ascending.
      db.execSQL("CREATE INDEX IF NOT EXISTS `index_operation_log_timestamp` ON `operation_log` (`timestamp`)");
      db.execSQL("CREATE TABLE IF NOT EXISTS `key_contact` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `number` TEXT NOT NULL, `displayName` TEXT NOT NULL, `groupType` TEXT NOT NULL, `cadenceDays` INTEGER NOT NULL, `anniversary` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL)");
      db.execSQL("CREATE TABLE IF NOT EXISTS `guard_reminder` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `contactId` INTEGER NOT NULL, `firedAt` INTEGER NOT NULL, `kind` TEXT NOT NULL)");
      // Room's master table keeps the schema identity hash in row 42; INSERT OR REPLACE overwrites
      // that row, so only one hash is ever stored there.
      db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
      db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'fec314d2ea1a21f61d0c1c0592872334')");
   }

   /**
    * Compares each table's expected TableInfo with what TableInfo.read finds in db, in order:
    * call_log_backup, fake_call_config, sms_config, operation_log, key_contact, guard_reminder.
    * The first mismatch returns a failing result whose message shows both descriptions, and later
    * tables are not checked. Only when all six match is the result valid, with a null message.
    */
   public static RoomOpenHelper.ValidationResult validateSchema(SupportSQLiteDatabase db) {
      HashMap backupColumns = new HashMap(8);
      // Column arguments are name, declared type, notNull, primary-key position (1 for the key
      // column, 0 for the rest), no default value, and a created-from flag of 1.
      backupColumns.put("backupId", new TableInfo.Column("backupId", "INTEGER", true, 1, null, 1));
      backupColumns.put("originalId", new TableInfo.Column("originalId", "INTEGER", true, 0, null, 1));
      backupColumns.put("number", new TableInfo.Column("number", "TEXT", true, 0, null, 1));
      backupColumns.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
      backupColumns.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
      backupColumns.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, 1));
      backupColumns.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, 1));
      backupColumns.put("backupTime", new TableInfo.Column("backupTime", "INTEGER", true, 0, null, 1));
      // No foreign keys or indices are expected on this table.
      HashSet backupForeignKeys = new HashSet(0);
      HashSet backupIndices = new HashSet(0);
      TableInfo backupExpected = new TableInfo("call_log_backup", backupColumns, backupForeignKeys, backupIndices);
      // TableInfo.read inspects the live table, and equals on the two TableInfo objects decides
      // whether it matches.
      TableInfo backupFound = TableInfo.read(db, "call_log_backup");
      if (!backupExpected.equals(backupFound)) {
         return new RoomOpenHelper.ValidationResult(false, "call_log_backup(com.jalnedex.callhelper.data.CallLogBackup).\n Expected:\n" + backupExpected + "\n Found:\n" + backupFound);
      } else {
         HashMap fakeCallColumns = new HashMap(10);
         fakeCallColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
         fakeCallColumns.put("callerName", new TableInfo.Column("callerName", "TEXT", true, 0, null, 1));
         fakeCallColumns.put("callerNumber", new TableInfo.Column("callerNumber", "TEXT", true, 0, null, 1));
         fakeCallColumns.put("delaySeconds", new TableInfo.Column("delaySeconds", "INTEGER", true, 0, null, 1));
         fakeCallColumns.put("ringtoneUri", new TableInfo.Column("ringtoneUri", "TEXT", true, 0, null, 1));
         fakeCallColumns.put("vibrate", new TableInfo.Column("vibrate", "INTEGER", true, 0, null, 1));
         fakeCallColumns.put("voiceAudioUri", new TableInfo.Column("voiceAudioUri", "TEXT", true, 0, null, 1));
         fakeCallColumns.put("brand", new TableInfo.Column("brand", "TEXT", true, 0, null, 1));
         fakeCallColumns.put("simSlot", new TableInfo.Column("simSlot", "INTEGER", true, 0, null, 1));
         fakeCallColumns.put("savedAt", new TableInfo.Column("savedAt", "INTEGER", true, 0, null, 1));
         HashSet fakeCallForeignKeys = new HashSet(0);
         HashSet fakeCallIndices = new HashSet(0);
         TableInfo fakeCallExpected = new TableInfo("fake_call_config", fakeCallColumns, fakeCallForeignKeys, fakeCallIndices);
         TableInfo fakeCallFound = TableInfo.read(db, "fake_call_config");
         if (!fakeCallExpected.equals(fakeCallFound)) {
            return new RoomOpenHelper.ValidationResult(false, "fake_call_config(com.jalnedex.callhelper.data.FakeCallConfig).\n Expected:\n" + fakeCallExpected + "\n Found:\n" + fakeCallFound);
         } else {
            HashMap smsColumns = new HashMap(8);
            smsColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
            smsColumns.put("senderName", new TableInfo.Column("senderName", "TEXT", true, 0, null, 1));
            smsColumns.put("senderNumber", new TableInfo.Column("senderNumber", "TEXT", true, 0, null, 1));
            smsColumns.put("body", new TableInfo.Column("body", "TEXT", true, 0, null, 1));
            smsColumns.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
            smsColumns.put("statusType", new TableInfo.Column("statusType", "INTEGER", true, 0, null, 1));
            smsColumns.put("simSlot", new TableInfo.Column("simSlot", "INTEGER", true, 0, null, 1));
            smsColumns.put("savedAt", new TableInfo.Column("savedAt", "INTEGER", true, 0, null, 1));
            HashSet smsForeignKeys = new HashSet(0);
            HashSet smsIndices = new HashSet(0);
            TableInfo smsExpected = new TableInfo("sms_config", smsColumns, smsForeignKeys, smsIndices);
            TableInfo smsFound = TableInfo.read(db, "sms_config");
            if (!smsExpected.equals(smsFound)) {
               return new RoomOpenHelper.ValidationResult(false, "sms_config(com.jalnedex.callhelper.data.SmsConfig).\n Expected:\n" + smsExpected + "\n Found:\n" + smsFound);
            } else {
               HashMap operationColumns = new HashMap(5);
               operationColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
               operationColumns.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
               operationColumns.put("operationType", new TableInfo.Column("operationType", "TEXT", true, 0, null, 1));
               operationColumns.put("targetMasked", new TableInfo.Column("targetMasked", "TEXT", true, 0, null, 1));
               operationColumns.put("detail", new TableInfo.Column("detail", "TEXT", true, 0, null, 1));
               HashSet operationForeignKeys = new HashSet(0);
               // operation_log is the only table expected to carry an index, and it must match the
               // one createTables makes.
               HashSet operationIndices = new HashSet(1);
               operationIndices.add(
                  new TableInfo.Index(
                     "index_operation_log_timestamp", false, Arrays.asList(new String[]{"timestamp"}), Arrays.asList(new String[]{"ASC"})
                  )
               );
               TableInfo operationExpected = new TableInfo("operation_log", operationColumns, operationForeignKeys, operationIndices);
               TableInfo operationFound = TableInfo.read(db, "operation_log");
               if (!operationExpected.equals(operationFound)) {
                  return new RoomOpenHelper.ValidationResult(false,
                     "operation_log(com.jalnedex.callhelper.data.OperationLog).\n Expected:\n" + operationExpected + "\n Found:\n" + operationFound
                  );
               } else {
                  HashMap contactColumns = new HashMap(7);
                  contactColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                  contactColumns.put("number", new TableInfo.Column("number", "TEXT", true, 0, null, 1));
                  contactColumns.put("displayName", new TableInfo.Column("displayName", "TEXT", true, 0, null, 1));
                  contactColumns.put("groupType", new TableInfo.Column("groupType", "TEXT", true, 0, null, 1));
                  contactColumns.put("cadenceDays", new TableInfo.Column("cadenceDays", "INTEGER", true, 0, null, 1));
                  contactColumns.put("anniversary", new TableInfo.Column("anniversary", "INTEGER", true, 0, null, 1));
                  contactColumns.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, 1));
                  HashSet contactForeignKeys = new HashSet(0);
                  HashSet contactIndices = new HashSet(0);
                  TableInfo contactExpected = new TableInfo("key_contact", contactColumns, contactForeignKeys, contactIndices);
                  TableInfo contactFound = TableInfo.read(db, "key_contact");
                  if (!contactExpected.equals(contactFound)) {
                     return new RoomOpenHelper.ValidationResult(false,
                        "key_contact(com.jalnedex.callhelper.data.KeyContact).\n Expected:\n" + contactExpected + "\n Found:\n" + contactFound
                     );
                  } else {
                     HashMap reminderColumns = new HashMap(4);
                     reminderColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                     reminderColumns.put("contactId", new TableInfo.Column("contactId", "INTEGER", true, 0, null, 1));
                     reminderColumns.put("firedAt", new TableInfo.Column("firedAt", "INTEGER", true, 0, null, 1));
                     reminderColumns.put("kind", new TableInfo.Column("kind", "TEXT", true, 0, null, 1));
                     HashSet reminderForeignKeys = new HashSet(0);
                     HashSet reminderIndices = new HashSet(0);
                     TableInfo reminderExpected = new TableInfo("guard_reminder", reminderColumns, reminderForeignKeys, reminderIndices);
                     TableInfo reminderFound = TableInfo.read(db, "guard_reminder");
                     // guard_reminder is the last check, so a match here means the whole schema is
                     // valid and the result carries true with no message.
                     return !reminderExpected.equals(reminderFound)
                        ? new RoomOpenHelper.ValidationResult(false, "guard_reminder(com.jalnedex.callhelper.data.GuardReminder).\n Expected:\n" + reminderExpected + "\n Found:\n" + reminderFound)
                        : new RoomOpenHelper.ValidationResult(true, null);
                  }
               }
            }
         }
      }
   }

   /**
    * Fixed-width field: the tagged writer emits four bytes whatever the value, so large values
    * cost no more than small ones.
    */
   public void writeFixed32(int fieldNumber, int value) throws IOException {
      ((CodedOutputStream)this.target).writeFixed32(fieldNumber, value);
   }

   public void writeFixed64(int fieldNumber, long value) throws IOException {
      ((CodedOutputStream)this.target).writeFixed64(fieldNumber, value);
   }

   public void writeSInt32(int fieldNumber, int value) throws IOException {
      CodedOutputStream encoder = (CodedOutputStream)this.target;
      // Wire type 0 is varint. Zigzag maps 0, -1, 1, -2 to 0, 1, 2, 3: for -1, -1>>31 is -1 (all
      // ones) and -1<<1 is -2, so the XOR gives 1.
      encoder.writeTag(fieldNumber, 0);
      // zigzag encoding keeps small negative values short
      encoder.writeUInt32NoTag(value >> 31 ^ value << 1);
   }

   /**
    * Same zigzag mapping on 64 bits before a tagged unsigned varint; for example 1 becomes 2 and
    * -2 becomes 3.
    */
   public void writeSInt64(int fieldNumber, long value) throws IOException {
      ((CodedOutputStream)this.target).writeUInt64(fieldNumber, value >> 63 ^ value << 1);
   }

   /**
    * The int's bits are written as an unsigned varint, so a negative value is encoded as its
    * unsigned 32-bit form, five bytes, not sign-extended.
    */
   public void writeUInt32(int fieldNumber, int value) throws IOException {
      CodedOutputStream encoder = (CodedOutputStream)this.target;
      encoder.writeTag(fieldNumber, 0);
      encoder.writeUInt32NoTag(value);
   }

   /**
    * Signed 64-bit fields share the unsigned varint form; a negative long is written from its
    * two's-complement bits and takes ten bytes.
    */
   public void writeInt64(int fieldNumber, long value) throws IOException {
      ((CodedOutputStream)this.target).writeUInt64(fieldNumber, value);
   }

   /**
    * For codes 6, 7 and 8, data is cast to Throwable, so it must be a Throwable or null for those
    * codes; every code then becomes the receiver's result code.
    */
   @Override
   public void reportResult(int code, Serializable data) {
      if (code == 6 || code == 7 || code == 8) {
         Throwable error = (Throwable)data;
      }

      ((ProfileInstallReceiver)this.target).setResultCode(code);
   }

   /**
    * Loads emoji metadata off the calling thread by running an InitTask that is given this loader,
    * the callback and the executor itself.
    */
   @Override
   public void initializeAsync(EmojiCompat.MetadataRepoLoaderCallback callback) {
      NamedThreadFactory threadFactory = new NamedThreadFactory("EmojiCompatInitializer");
      // Core size 0, at most one thread and an unbounded queue mean tasks run one at a time; with
      // core timeout allowed, the idle worker ends after 15 seconds, so the pool leaves no thread
      // running.
      ThreadPoolExecutor executor = new ThreadPoolExecutor(0, 1, 15L, TimeUnit.SECONDS, new LinkedBlockingDeque(), threadFactory);
      executor.allowCoreThreadTimeOut(true);
      executor.execute(new InitTask(this, callback, executor));
   }

   /**
    * Needs the ArrayList target built by the capacity constructor.
    */
   public void add(Object element) {
      ((ArrayList)this.target).add(element);
   }

   /**
    * Creates a key from fresh key data for the template and its prefix type, then appends it to
    * the Keyset.Builder target. Holding the instance lock across both steps keeps the chosen id
    * unique even when other threads add keys at the same time.
    */
   public void addKeyset(KeyTemplate template) throws GeneralSecurityException {
      synchronized (this) {
         Keyset.Key key;
         synchronized (this) {
            key = this.createKey(Registry.newKeyData(template), template.getOutputPrefixType());
         }
         Keyset.Builder builder = (Keyset.Builder)this.target;
         builder.addKey(key);
      }
   }

   /**
    * Spreads source into the ArrayList target. Arrays, Collections, other Iterables and Iterators
    * are added element by element in order. Null is ignored, and any other type throws
    * UnsupportedOperationException.
    */
   public void addAllElements(Object source) {
      if (source == null) {
         return;
      }

      ArrayList<Object> elements = (ArrayList<Object>)this.target;
      // Object[] matches only arrays of references; a primitive array such as int[] falls through
      // to the exception.
      if (source instanceof Object[]) {
         Object[] array = (Object[])source;
         if (array.length > 0) {
            // Grows capacity once for the whole array instead of per element.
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
         if (!(source instanceof Iterator)) {
            throw new UnsupportedOperationException("Don't know how to spread " + String.valueOf(source.getClass()));
         }

         // The iterator is drained and left exhausted for the caller.
         Iterator iterator = (Iterator)source;

         while (iterator.hasNext()) {
            elements.add(iterator.next());
         }
      }
   }

   /**
    * Builds an ENABLED key around keyData with the given prefix type and a random id not yet in
    * the keyset. UNKNOWN_PREFIX is rejected with GeneralSecurityException. The key is returned but
    * not added, so the id stays unique only if the caller adds it while still holding the lock, as
    * addKeyset does.
    */
   public Keyset.Key createKey(KeyData keyData, OutputPrefixType prefixType) throws GeneralSecurityException {
      synchronized (this) {
         int keyId;
         synchronized (this) {
            // draw random ids until one is not yet used in the keyset
            for (keyId = Util.randKeyId(); this.containsKeyId(keyId); keyId = Util.randKeyId()) {
            }
         }
         if (prefixType == OutputPrefixType.UNKNOWN_PREFIX) {
            throw new GeneralSecurityException("unknown output prefix type");
         }
         Keyset.Key.Builder builder = Keyset.Key.newBuilder();
         builder.setKeyData(keyData);
         builder.setKeyId(keyId);
         builder.setStatus(KeyStatusType.ENABLED);
         builder.setOutputPrefixType(prefixType);
         Keyset.Key key = builder.build();
         return key;
      }
   }

   /**
    * Synchronized so a keyset is never built while a key is being added; the builder stays in
    * place for more keys.
    */
   public synchronized KeysetHandle getKeysetHandle() throws GeneralSecurityException {
      return CleartextKeysetHandle.fromKeyset(((Keyset.Builder)this.target).build());
   }

   /**
    * access is only checked for null and is not otherwise read; the result wraps the Bytes value
    * made from the array.
    */
   public static CallDatabaseHelper fromBytes(byte[] bytes, SecretKeyAccess access) {
      if (access == null) {
         throw new NullPointerException("SecretKeyAccess required");
      }
      return new CallDatabaseHelper(Bytes.copyFrom(bytes));
   }

   /**
    * Linear scan over the keys already in the builder; createKey relies on it to reject a drawn id
    * that collides.
    */
   public boolean containsKeyId(int keyId) {
      synchronized (this) {
         Iterator iterator = Collections.unmodifiableList(((Keyset.Builder)this.target).getKeyList()).iterator();
         while (iterator.hasNext()) {
            if (((Keyset.Key)iterator.next()).getKeyId() == keyId) {
               return true;
            }
         }

         return false;
      }
   }

   /**
    * Makes new key material from a serialized key format: the manager's key factory parses,
    * validates and creates the key. The key is then serialized into a KeyData with the manager's
    * type URL and material type. A format that fails to parse is rethrown as
    * GeneralSecurityException.
    */
   public KeyData createKeyData(ByteString format) throws GeneralSecurityException {
      InternalKeyManager keyManager = (InternalKeyManager)this.target;
      try {
         CreationHelper keyFactory = keyManager.keyFactory();
         MessageLite keyFormat = keyFactory.parseFormat(format);
         keyFactory.validateFormat(keyFormat);
         MessageLite key = keyFactory.create(keyFormat);
         KeyData.Builder builder = KeyData.newBuilder();
         String typeUrl = keyManager.getKeyType();
         builder.setTypeUrl(typeUrl);
         ByteString value;
         try {
            int size = key.getSerializedSize();
            // The buffer is sized from getSerializedSize, so writeTo must fill it exactly; any
            // space left means the size and the written data disagree, and the key is refused.
            byte[] bytes = new byte[size];
            CodedOutputStream encoder = CodedOutputStream.newInstance(bytes);
            key.writeTo(encoder);
            if (encoder.spaceLeft() != 0) {
               throw new IllegalStateException("Did not write as much data as expected.");
            }
            value = ByteString.copyFrom(bytes);
         } catch (IOException e) {
            throw new RuntimeException("Serializing " + key.getClass().getName() + " to a ByteString threw an IOException (should never happen).", e);
         }
         builder.setValue(value);
         KeyData.KeyMaterialType materialType = keyManager.keyMaterialType();
         builder.setKeyMaterialType(materialType);
         return builder.build();
      } catch (InvalidProtocolBufferException e) {
         throw new GeneralSecurityException("Unexpected proto", e);
      }
   }

   /**
    * A text editor, or a view in edit mode, takes focus itself; any other view defers to whatever
    * is focused in its window, falling back to the content view. A ViewRunnable is posted to the
    * chosen view only while its window has focus, so nothing is scheduled for a window in the
    * background.
    */
   public void focusView() {
      View view = (View)this.target;
      if (view == null) {
         return;
      }

      View focusTarget;
      if (!view.isInEditMode() && !view.onCheckIsTextEditor()) {
         focusTarget = view.getRootView().findFocus();
      } else {
         view.requestFocus();
         focusTarget = view;
      }

      if (focusTarget == null) {
         focusTarget = view.getRootView().findViewById(android.R.id.content);
      }

      if (focusTarget != null && focusTarget.hasWindowFocus()) {
         focusTarget.post(new ViewRunnable(focusTarget, 10));
      }
   }

   /**
    * The provider key comes from the class's Kotlin name: a primitive array becomes its element
    * name plus Array, and any other array becomes kotlin.Array. For example, String[] has a
    * non-primitive component and gets kotlin.Array. A plain class uses its Kotlin qualified name
    * or, failing that, its Java canonical name. Local and anonymous classes get no name and are
    * refused.
    */
   public ViewModel getViewModel(ClassReference modelClass) {
      Class jClass = modelClass.getJClass();
      Intrinsics.checkNotNull(jClass, "jClass");
      String className = null;
      if (!jClass.isAnonymousClass() && !jClass.isLocalClass()) {
         boolean isArray = jClass.isArray();
         ClassReference.Companion kotlinNames = ClassReference.Companion;
         if (isArray) {
            Class componentType = jClass.getComponentType();
            if (componentType.isPrimitive()) {
               String primitiveName = kotlinNames.getClassQualifiedName(componentType);
               if (primitiveName != null) {
                  className = primitiveName.concat("Array");
               }
            }
            if (className == null) {
               className = "kotlin.Array";
            }
         } else {
            className = kotlinNames.getClassQualifiedName(jClass);
            if (className == null) {
               className = jClass.getCanonicalName();
            }
         }
      }

      if (className == null) {
         throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
      }
      // The same class always yields the same key, so repeated calls return the ViewModel already
      // held in the store instead of a new one.
      String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(className);
      return ((ViewModelProvider)this.target).get(key, (KClass) modelClass);
   }

   /**
    * Hides the soft keyboard for the target view's window; a null target does nothing.
    */
   public void hideKeyboard() {
      View view = (View)this.target;
      if (view != null) {
         ((InputMethodManager)view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
      }
   }

   /**
    * Wire type 0 with a single byte, 1 or 0, which is the varint form of true and false.
    */
   public void writeBool(int fieldNumber, boolean value) throws IOException {
      CodedOutputStream encoder = (CodedOutputStream)this.target;
      encoder.writeTag(fieldNumber, 0);
      encoder.write((byte)(value ? 1 : 0));
   }

   /**
    * value is written as a length-delimited field: the tag, the byte count, then the bytes.
    */
   public void writeBytes(int fieldNumber, ByteString value) throws IOException {
      CodedOutputStream encoder = (CodedOutputStream)this.target;
      encoder.writeTag(fieldNumber, 2);
      encoder.writeUInt32NoTag(value.size());
      ByteString bytes = value;
      int size = bytes.size();
      encoder.write(bytes.toByteArray(), 0, size);
   }

   /**
    * Argument order is value then field number, unlike most writers here; the raw IEEE bits go out
    * as a fixed 64-bit field, so NaN payloads are kept.
    */
   public void writeDouble(double value, int fieldNumber) throws IOException {
      CodedOutputStream encoder = (CodedOutputStream)this.target;
      encoder.writeFixed64(fieldNumber, Double.doubleToRawLongBits(value));
   }

   /**
    * writeInt32NoTag sign-extends, so a negative value takes ten bytes, unlike writeUInt32.
    */
   public void writeInt32(int fieldNumber, int value) throws IOException {
      CodedOutputStream encoder = (CodedOutputStream)this.target;
      encoder.writeTag(fieldNumber, 0);
      encoder.writeInt32NoTag(value);
   }

   /**
    * sfixed32 shares the fixed32 layout of four bytes; the sign travels in the bits themselves.
    */
   public void writeSFixed32(int fieldNumber, int value) throws IOException {
      ((CodedOutputStream)this.target).writeFixed32(fieldNumber, value);
   }

   public void writeSFixed64(int fieldNumber, long value) throws IOException {
      ((CodedOutputStream)this.target).writeFixed64(fieldNumber, value);
   }

   /**
    * Argument order is value then field number; the float's raw bits go out as a fixed 32-bit
    * field.
    */
   public void writeFloat(float value, int fieldNumber) throws IOException {
      CodedOutputStream encoder = (CodedOutputStream)this.target;
      encoder.writeFixed32(fieldNumber, Float.floatToRawIntBits(value));
   }

   /**
    * Group form: a start tag (wire type 3), the message's fields, then an end tag (wire type 4)
    * with the same field number, and no length prefix; schema is not read.
    */
   public void writeGroup(int fieldNumber, Object value, Object schema) throws IOException {
      MessageLite message = (MessageLite)value;
      CodedOutputStream encoder = (CodedOutputStream)this.target;
      encoder.writeTag(fieldNumber, 3);
      message.writeTo(encoder);
      encoder.writeTag(fieldNumber, 4);
   }

   /**
    * Enums are written like int32, so a negative enum number also takes ten bytes.
    */
   public void writeEnum(int fieldNumber, int value) throws IOException {
      CodedOutputStream encoder = (CodedOutputStream)this.target;
      encoder.writeTag(fieldNumber, 0);
      encoder.writeInt32NoTag(value);
   }

   public void writeUInt64(int fieldNumber, long value) throws IOException {
      ((CodedOutputStream)this.target).writeUInt64(fieldNumber, value);
   }

   /**
    * Length-delimited form: a tag with wire type 2, then the serialized size as a varint, then the
    * message bytes; the size must agree with what writeTo actually writes.
    */
   public void writeMessage(int fieldNumber, Object value, Object schema) throws IOException {
      MessageLite message = (MessageLite)value;
      CodedOutputStream encoder = (CodedOutputStream)this.target;
      encoder.writeTag(fieldNumber, 2);
      encoder.writeUInt32NoTag(message.getSerializedSize());
      message.writeTo(encoder);
   }

   /**
    * Leaves target null; methods that cast it need it set first, while focusView and hideKeyboard
    * treat null as nothing to do.
    */
   public CallDatabaseHelper() {
   }
}

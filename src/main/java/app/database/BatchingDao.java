/*
 * Implements the raw ORMLite Dao interface by wrapping a RuntimeExceptionDao and handing every
 * call to it. Three bulk methods work differently: create(Collection), delete(Collection) and
 * deleteIds. They first split their input with partition into chunks of at most 999 elements, call
 * the delegate once per chunk, and add up the counts it returns. The varargs raw-SQL methods pass
 * the delegate a copy of the caller's argument array. The only state is the delegate reference,
 * which is set once in the constructor and shared by all calls.
 */
package app.database;

import com.j256.ormlite.dao.CloseableIterator;
import com.j256.ormlite.dao.CloseableWrappedIterable;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DatabaseResultsMapper;
import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.dao.GenericRawResults;
import com.j256.ormlite.dao.ObjectCache;
import com.j256.ormlite.dao.RawRowMapper;
import com.j256.ormlite.dao.RawRowObjectMapper;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.FieldType;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.GenericRowMapper;
import com.j256.ormlite.stmt.PreparedDelete;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.PreparedUpdate;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.support.DatabaseConnection;
import com.j256.ormlite.support.DatabaseResults;
import com.j256.ormlite.table.ObjectFactory;
import com.j256.ormlite.table.TableInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Uses the raw Dao type without type parameters, so entity and id values pass through as Object
 * and callers must cast results themselves.
 */
public final class BatchingDao implements Dao {

    /**
     * Has no fields or methods, and its private constructor means the static field below holds its
     * only instance.
     */
    public static final class Companion {
        private Companion() {
        }
    }

    public static final Companion companion = new Companion();

    /**
     * Every operation ends in this object; the wrapper adds no caching, locking or transaction
     * handling of its own.
     */
    private final RuntimeExceptionDao delegate;

    /**
     * Stores the reference as given without checking it, so a null delegate surfaces as a
     * NullPointerException on the first forwarded call.
     */
    public BatchingDao(RuntimeExceptionDao mDao) {
        this.delegate = mDao;
    }

    // Splits the collection into batches of at most 999 elements each.
    public final Collection partition(Collection objects) {
        // This is the upper bound for every chunk; create, delete and deleteIds all inherit it, so
        // changing it changes how many delegate calls each bulk operation makes.
        int batchSize = 999;
        // Ceiling division: 2500 items give 2 + 1 = 3 batches, 1998 give exactly 2, and an empty
        // collection gives 0 batches, so the result is an empty list and callers never reach the
        // delegate.
        int numBatches = (objects.size() / batchSize) + (objects.size() % batchSize > 0 ? 1 : 0);
        Collection res = (new ArrayList(numBatches));
        // A single iterator is shared across all batches, so each element lands in exactly one
        // batch and the original iteration order is kept.
        Iterator iterator = objects.iterator();

        for (int i = 0; i < numBatches; i++) {
            // This is only a capacity hint for the ArrayList: with 2500 items and i = 2 it is
            // min(999, 2500 - 1998) = 502.
            int size = Math.min(batchSize, objects.size() - (i * batchSize));
            Collection currentBatch = new ArrayList(size);
            // The fill stops at batchSize or when the iterator runs out; the last batch is
            // therefore the only one that can hold fewer than 999 elements.
            while (currentBatch.size() < batchSize && iterator.hasNext()) {
                currentBatch.add(iterator.next());
            }
            res.add(currentBatch);
        }
        return res;
    }

    /**
     * This method and most of those that follow forward their arguments unchanged and return the
     * delegate's result as is.
     */
    @Override
    public Object queryForFirst() {
        return this.delegate.queryForFirst();
    }

    @Override
    public Object createObjectInstance() {
        return this.delegate.createObjectInstance();
    }

    @Override
    public TableInfo getTableInfo() {
        return this.delegate.getTableInfo();
    }

    @Override
    public long countOf(PreparedQuery preparedQuery) {
        return this.delegate.countOf(preparedQuery);
    }

    @Override
    public int create(Collection datas) {
        int insertedObjectCount = 0;
        // Each chunk is a separate delegate call, not wrapped in a transaction here. If a later
        // chunk throws, the earlier chunks are already inserted and the partial count is lost
        // along with the return. The cast matches the ArrayList-of-ArrayLists that partition
        // builds.
        for (Collection batch : (Collection<Collection>) partition(datas)) {
            insertedObjectCount += this.delegate.create(batch);
        }
        return insertedObjectCount;
    }

    @Override
    public int delete(PreparedDelete preparedDelete) {
        return this.delegate.delete(preparedDelete);
    }

    @Override
    public CloseableWrappedIterable getWrappedIterable(PreparedQuery preparedQuery) {
        // This wrapper keeps no reference to the returned iterable, so closing it is left entirely
        // to the caller.
        CloseableWrappedIterable result = this.delegate.getWrappedIterable(preparedQuery);
        return result;
    }

    @Override
    public CloseableIterator iterator(PreparedQuery preparedQuery) {
        CloseableIterator result = this.delegate.iterator(preparedQuery);
        return result;
    }

    @Override
    public GenericRawResults queryRaw(String query, DatabaseResultsMapper mapper, String... arguments) {
        // Arrays.copyOf hands the delegate a fresh array, so later writes to the caller's array do
        // not reach it. Passing an explicit null array fails here, on arguments.length, before the
        // delegate is called.
        GenericRawResults result = this.delegate.queryRaw(query, mapper, Arrays.copyOf(arguments, arguments.length));
        return result;
    }

    @Override
    public void setObjectCache(ObjectCache objectCache) {
        this.delegate.setObjectCache(objectCache);
    }

    @Override
    public int update(PreparedUpdate preparedUpdate) {
        return this.delegate.update(preparedUpdate);
    }

    @Override
    public long countOf() {
        return this.delegate.countOf();
    }

    @Override
    public int delete(Collection datas) {
        int count = 0;
        // Works the same way as the bulk create: 1500 objects become batches of 999 and 501, and
        // the two delete counts are summed.
        for (Collection batch : (Collection<Collection>) partition(datas)) {
            count += this.delegate.delete(batch);
        }
        return count;
    }

    @Override
    public CloseableWrappedIterable getWrappedIterable() {
        CloseableWrappedIterable result = this.delegate.getWrappedIterable();
        return result;
    }

    @Override
    public CloseableIterator iterator(PreparedQuery preparedQuery, int resultFlags) {
        CloseableIterator result = this.delegate.iterator(preparedQuery, resultFlags);
        return result;
    }

    @Override
    public GenericRawResults queryRaw(String query, RawRowMapper mapper, String... arguments) {
        GenericRawResults result = this.delegate.queryRaw(query, mapper, Arrays.copyOf(arguments, arguments.length));
        return result;
    }

    @Override
    public void setObjectCache(boolean enabled) {
        this.delegate.setObjectCache(enabled);
    }

    @Override
    public int update(Object data) {
        return this.delegate.update(data);
    }

    /**
     * Single-object operations like this one bypass partition because there is nothing to split.
     */
    @Override
    public int create(Object data) {
        return this.delegate.create(data);
    }

    @Override
    public GenericRawResults queryRaw(String query, DataType[] columnTypes, RawRowObjectMapper mapper, String... arguments) {
        GenericRawResults result = this.delegate.queryRaw(query, columnTypes, mapper, Arrays.copyOf(arguments, arguments.length));
        return result;
    }

    @Override
    public int delete(Object data) {
        return this.delegate.delete(data);
    }

    @Override
    public CloseableIterator iterator() {
        CloseableIterator result = this.delegate.iterator();
        return result;
    }

    @Override
    public CloseableIterator iterator(int resultFlags) {
        CloseableIterator result = this.delegate.iterator(resultFlags);
        return result;
    }

    @Override
    public GenericRawResults queryRaw(String query, DataType[] columnTypes, String... arguments) {
        GenericRawResults result = this.delegate.queryRaw(query, columnTypes, Arrays.copyOf(arguments, arguments.length));
        return result;
    }

    @Override
    public GenericRawResults queryRaw(String query, String... arguments) {
        GenericRawResults result = this.delegate.queryRaw(query, Arrays.copyOf(arguments, arguments.length));
        return result;
    }

    @Override
    public void assignEmptyForeignCollection(Object data, String fieldName) {
        this.delegate.assignEmptyForeignCollection(data, fieldName);
    }

    /**
     * The batching methods above do not route their chunks through this; it only wraps whatever
     * work the caller's callable performs.
     */
    @Override
    public Object callBatchTasks(Callable callable) {
        return this.delegate.callBatchTasks(callable);
    }

    @Override
    public void clearObjectCache() {
        this.delegate.clearObjectCache();
    }

    /**
     * Iterators opened through this wrapper come from the same delegate, so this also closes the
     * last one a caller obtained via iterator or closeableIterator here.
     */
    @Override
    public void closeLastIterator() {
        this.delegate.closeLastIterator();
    }

    @Override
    public CloseableIterator closeableIterator() {
        CloseableIterator result = this.delegate.closeableIterator();
        return result;
    }

    @Override
    public void commit(DatabaseConnection connection) {
        // Connection and transaction control (commit, rollBack, setAutoCommit, isAutoCommit) are
        // forwarded unchanged; the connection passed in must be one the delegate can act on, such
        // as one from startThreadConnection.
        this.delegate.commit(connection);
    }

    @Override
    public Object createIfNotExists(Object data) {
        return this.delegate.createIfNotExists(data);
    }

    @Override
    public Dao.CreateOrUpdateStatus createOrUpdate(Object data) {
        Dao.CreateOrUpdateStatus result = this.delegate.createOrUpdate(data);
        return result;
    }

    @Override
    public DeleteBuilder deleteBuilder() {
        DeleteBuilder result = this.delegate.deleteBuilder();
        return result;
    }

    @Override
    public int deleteById(Object id) {
        return this.delegate.deleteById(id);
    }

    @Override
    public int deleteIds(Collection ids) {
        int count = 0;
        // Ids are split like objects, so 2000 ids cost three delegate calls (999, 999, 2) and the
        // result is the sum of the rows each call reports deleted.
        for (Collection batch : (Collection<Collection>) partition(ids)) {
            count += this.delegate.deleteIds(batch);
        }
        return count;
    }

    @Override
    public void endThreadConnection(DatabaseConnection connection) {
        this.delegate.endThreadConnection(connection);
    }

    @Override
    public int executeRaw(String statement, String... arguments) {
        // Copies the arguments for the same reason as queryRaw; the return value is the delegate's
        // count of affected rows.
        return this.delegate.executeRaw(statement, Arrays.copyOf(arguments, arguments.length));
    }

    @Override
    public int executeRawNoArgs(String statement) {
        return this.delegate.executeRawNoArgs(statement);
    }

    @Override
    public Object extractId(Object data) {
        return this.delegate.extractId(data);
    }

    @Override
    public FieldType findForeignFieldType(Class clazz) {
        FieldType result = this.delegate.findForeignFieldType(clazz);
        return result;
    }

    @Override
    public ConnectionSource getConnectionSource() {
        ConnectionSource result = this.delegate.getConnectionSource();
        return result;
    }

    @Override
    public Class getDataClass() {
        Class result = this.delegate.getDataClass();
        return result;
    }

    @Override
    public ForeignCollection getEmptyForeignCollection(String fieldName) {
        ForeignCollection result = this.delegate.getEmptyForeignCollection(fieldName);
        return result;
    }

    @Override
    public ObjectCache getObjectCache() {
        ObjectCache result = this.delegate.getObjectCache();
        return result;
    }

    @Override
    public RawRowMapper getRawRowMapper() {
        RawRowMapper result = this.delegate.getRawRowMapper();
        return result;
    }

    @Override
    public GenericRowMapper getSelectStarRowMapper() {
        GenericRowMapper result = this.delegate.getSelectStarRowMapper();
        return result;
    }

    @Override
    public String getTableName() {
        String result = this.delegate.getTableName();
        return result;
    }

    @Override
    public boolean idExists(Object id) {
        return this.delegate.idExists(id);
    }

    @Override
    public boolean isAutoCommit(DatabaseConnection connection) {
        return this.delegate.isAutoCommit(connection);
    }

    @Override
    public boolean isTableExists() {
        return this.delegate.isTableExists();
    }

    @Override
    public boolean isUpdatable() {
        return this.delegate.isUpdatable();
    }

    @Override
    public Object mapSelectStarRow(DatabaseResults results) {
        return this.delegate.mapSelectStarRow(results);
    }

    @Override
    public void notifyChanges() {
        // Goes through the delegate, so observers registered with registerObserver on this wrapper
        // are the ones notified.
        this.delegate.notifyChanges();
    }

    @Override
    public String objectToString(Object data) {
        String result = this.delegate.objectToString(data);
        return result;
    }

    @Override
    public boolean objectsEqual(Object data1, Object data2) {
        return this.delegate.objectsEqual(data1, data2);
    }

    @Override
    public List query(PreparedQuery preparedQuery) {
        List result = this.delegate.query(preparedQuery);
        return result;
    }

    @Override
    public QueryBuilder queryBuilder() {
        QueryBuilder result = this.delegate.queryBuilder();
        return result;
    }

    @Override
    public List queryForAll() {
        List result = this.delegate.queryForAll();
        return result;
    }

    @Override
    public List queryForEq(String fieldName, Object value) {
        List result = this.delegate.queryForEq(fieldName, value);
        return result;
    }

    /**
     * The map is passed through whole; unlike the collection methods, no chunking is applied to
     * field values.
     */
    @Override
    public List queryForFieldValues(Map fieldValues) {
        List result = this.delegate.queryForFieldValues(fieldValues);
        return result;
    }

    @Override
    public List queryForFieldValuesArgs(Map fieldValues) {
        List result = this.delegate.queryForFieldValuesArgs(fieldValues);
        return result;
    }

    @Override
    public Object queryForFirst(PreparedQuery preparedQuery) {
        return this.delegate.queryForFirst(preparedQuery);
    }

    @Override
    public Object queryForId(Object id) {
        return this.delegate.queryForId(id);
    }

    @Override
    public List queryForMatching(Object matchObj) {
        List result = this.delegate.queryForMatching(matchObj);
        return result;
    }

    @Override
    public List queryForMatchingArgs(Object matchObj) {
        List result = this.delegate.queryForMatchingArgs(matchObj);
        return result;
    }

    @Override
    public Object queryForSameId(Object data) {
        return this.delegate.queryForSameId(data);
    }

    @Override
    public long queryRawValue(String query, String... arguments) {
        // Copies the argument array like the other raw methods before the delegate runs the query
        // and returns its single long value.
        return this.delegate.queryRawValue(query, Arrays.copyOf(arguments, arguments.length));
    }

    @Override
    public int refresh(Object data) {
        return this.delegate.refresh(data);
    }

    @Override
    public void registerObserver(Dao.DaoObserver observer) {
        // Observers are stored by the delegate, not by this wrapper, so registering here and
        // unregistering directly on the delegate act on the same list.
        this.delegate.registerObserver(observer);
    }

    @Override
    public void rollBack(DatabaseConnection connection) {
        this.delegate.rollBack(connection);
    }

    @Override
    public void setAutoCommit(DatabaseConnection connection, boolean autoCommit) {
        this.delegate.setAutoCommit(connection, autoCommit);
    }

    @Override
    public void setObjectFactory(ObjectFactory objectFactory) {
        this.delegate.setObjectFactory(objectFactory);
    }

    @Override
    public DatabaseConnection startThreadConnection() {
        // Pairs with endThreadConnection; both are forwarded, so the delegate tracks which
        // connection belongs to the calling thread.
        DatabaseConnection result = this.delegate.startThreadConnection();
        return result;
    }

    @Override
    public void unregisterObserver(Dao.DaoObserver observer) {
        this.delegate.unregisterObserver(observer);
    }

    @Override
    public UpdateBuilder updateBuilder() {
        UpdateBuilder result = this.delegate.updateBuilder();
        return result;
    }

    @Override
    public int updateId(Object data, Object id) {
        // Only this one object's id is changed, with no batching involved.
        return this.delegate.updateId(data, id);
    }

    @Override
    public int updateRaw(String statement, String... arguments) {
        // Copies the arguments like executeRaw and returns the delegate's count of rows the
        // statement changed.
        return this.delegate.updateRaw(statement, Arrays.copyOf(arguments, arguments.length));
    }

}

// Stand-in for the AWS DynamoDB object mapper (aws-android-sdk-ddb-mapper, not served; the client it
// drives, aws-android-sdk-ddb, is the real one): saves an annotated object as an item. The table comes from @DynamoDBTable, the attributes from the
// annotated getters (name from the annotation, else from the property); strings become S, numbers N and
// booleans N "1"/"0", as the mapper stores them; null values are left out. The item is written with the
// client's putItem.
package com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper;

import com.amazonaws.services.dynamodbv2.AmazonDynamoDB;
import com.amazonaws.services.dynamodbv2.model.AttributeValue;
import com.amazonaws.services.dynamodbv2.model.PutItemRequest;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class DynamoDBMapper {

    private final AmazonDynamoDB db;

    public DynamoDBMapper(AmazonDynamoDB db) {
        this.db = db;
    }

    public void save(Object object) {
        db.putItem(toPutItemRequest(object));
    }

    /** The request that save sends for the object. */
    public static PutItemRequest toPutItemRequest(Object object) {
        if (object == null) throw new DynamoDBMappingException("Cannot save null");
        Class<?> c = object.getClass();
        DynamoDBTable table = c.getAnnotation(DynamoDBTable.class);
        if (table == null) throw new DynamoDBMappingException("Class " + c.getName() + " must be annotated with @DynamoDBTable");
        Map<String, AttributeValue> item = new HashMap<>();
        boolean hasHashKey = false;
        for (Method m : c.getMethods()) {
            String name = null;
            if (m.isAnnotationPresent(DynamoDBHashKey.class)) {
                name = m.getAnnotation(DynamoDBHashKey.class).attributeName();
                hasHashKey = true;
            } else if (m.isAnnotationPresent(DynamoDBRangeKey.class)) {
                name = m.getAnnotation(DynamoDBRangeKey.class).attributeName();
            } else if (m.isAnnotationPresent(DynamoDBAttribute.class)) {
                name = m.getAnnotation(DynamoDBAttribute.class).attributeName();
            } else {
                continue;
            }
            if (m.getParameterTypes().length != 0) {
                throw new DynamoDBMappingException("Annotated method " + m.getName() + " is not a getter");
            }
            if (name == null || name.isEmpty()) name = propertyName(m.getName());
            if (item.containsKey(name)) {
                throw new DynamoDBMappingException("Duplicate attribute name " + name + " in " + c.getName());
            }
            Object value;
            try {
                value = m.invoke(object);
            } catch (Exception e) {
                throw new DynamoDBMappingException("Cannot read " + m.getName(), e);
            }
            AttributeValue av = toAttributeValue(value);
            if (av != null) item.put(name, av);
            else item.put(name, null);
        }
        if (!hasHashKey) throw new DynamoDBMappingException("No hash key in " + c.getName());
        Map<String, AttributeValue> present = new HashMap<>();
        for (Map.Entry<String, AttributeValue> e : item.entrySet()) {
            if (e.getValue() != null) present.put(e.getKey(), e.getValue());
        }
        return new PutItemRequest().withTableName(table.tableName()).withItem(present);
    }

    private static AttributeValue toAttributeValue(Object v) {
        if (v == null) return null;
        if (v instanceof Boolean) return new AttributeValue().withN((Boolean) v ? "1" : "0");
        if (v instanceof Number) return new AttributeValue().withN(v.toString());
        return new AttributeValue().withS(v.toString());
    }

    private static String propertyName(String getter) {
        String n = getter.startsWith("get") ? getter.substring(3) : getter.startsWith("is") ? getter.substring(2) : getter;
        return n.isEmpty() ? n : Character.toLowerCase(n.charAt(0)) + n.substring(1);
    }
}

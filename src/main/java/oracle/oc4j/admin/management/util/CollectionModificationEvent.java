package oracle.oc4j.admin.management.util;

/**
 * One change of a notifying collection: type 0 for an entry put, 1 for an entry removed, with
 * the key and the new value (null on remove).
 */
public class CollectionModificationEvent
{
    private final int     type_;
    private final Object  key_;
    private final Object  value_;


    public CollectionModificationEvent(int  type, Object  key, Object  value)
    {
        type_  = type;
        key_   = key;
        value_ = value;
    }

    public int getType()                                   { return type_;                             }

    public Object getKey()                                 { return key_;                              }

    public Object getValue()                               { return value_;                            }
}

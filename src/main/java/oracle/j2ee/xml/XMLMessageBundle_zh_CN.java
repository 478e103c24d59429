package oracle.j2ee.xml;

import oracle.j2ee.logging.XMLMessageIDs;
import oracle.j2ee.util.LogMessageBundle;

/**
 * Holds no instance state, like the Swedish bundle, and differs from it only in the message text,
 * so a key added to one table needs a matching row in the other.
 */
public class XMLMessageBundle_zh_CN
  extends LogMessageBundle
  implements XMLMessageIDs
{
    /**
     * Slot numbers keep their meaning even where the word order changes. In XML-00015 this text
     * places {1} before {0}, while the Swedish row has {0} first, yet argument 0 still fills {0}
     * in both. XML-00013 and XML-00014 also put {1} ahead of {0}. Leading and trailing spaces,
     * such as the two after XML-00011, are part of the message.
     */
    private static final Object[][] CONTENTS={
    { "J2EE XML-00001"
     , "\u672A\u627E\u5230\u5B9E\u4F53\u89E3\u6790\u5668\u914D\u7F6E\u6587\u4EF6 {0}\u3002\u6B64\u9519\u8BEF\u5C06\u7981\u6B62 XML \u9A8C\u8BC1" }
    ,
    { "J2EE XML-00002"
     , "\u8BFB\u53D6 {0} \u65F6\u53D1\u751F IOException\u3002\u8BF7\u786E\u4FDD\u6B64\u6587\u4EF6\u53EF\u8BFB" }
    ,
    { "J2EE XML-00003"
     , "\u7528\u4E8E\u5728\u4F4D\u7F6E {1} \u6CE8\u518C\u5B9E\u4F53\u7684\u516C\u5171 ID {0}" }
    ,
    { "J2EE XML-00004"
        , "\u7528\u4E8E\u5728\u4F4D\u7F6E {1} \u6CE8\u518C\u5B9E\u4F53\u7684\u7CFB\u7EDF ID {0}" }
    ,
    { "J2EE XML-00005"
     , "\u9047\u5230\u5F02\u5E38\u9519\u8BEF" }
    ,
    { "J2EE XML-00006"
     , "\u5DF2\u4F7F\u7528\u516C\u5171 ID {0}, \u7CFB\u7EDF ID {1} \u6216\u4F4D\u7F6E {2} \u6210\u529F\u89E3\u6790\u5B9E\u4F53 " }
    ,
    { "J2EE XML-00007"
        , "\u627E\u4E0D\u5230\u4F5C\u4E3A\u6587\u4EF6\u6216\u6587\u4EF6 URL \u7684\u5B9E\u4F53, \u6B63\u5728 classPath \u4E2D\u68C0\u67E5\u662F\u5426\u5B58\u5728 {0}" }
    ,
    { "J2EE XML-00008"
        , "\u5DF2\u5728 {0} \u6210\u529F\u627E\u5230\u4F5C\u4E3A\u6587\u4EF6\u6216\u6587\u4EF6 URL \u7684\u5B9E\u4F53" }
    ,
    { "J2EE XML-00009"
     , "\u5728 classPath \u4E2D\u627E\u5230\u5B9E\u4F53 {0}" }
    ,
    { "J2EE XML-00010"
     , "\u5728 classPath \u4E2D\u672A\u627E\u5230\u5B9E\u4F53 {0}" }
    ,
    { "J2EE XML-00011"
     , "\u5DF2\u4F7F\u7528 {0} \u6210\u529F\u521B\u5EFA\u5B9E\u4F53\u89E3\u6790\u5668  " }
    ,
    { "J2EE XML-00012"
        , "\u5DF2\u4F7F\u7528 classPath \u4E2D\u627E\u5230\u7684 {0} \u6210\u529F\u521B\u5EFA\u5B9E\u4F53\u89E3\u6790\u5668" }
    ,
    { "J2EE XML-00013"
        , "\u8BFB\u53D6\u5BFC\u81F4 IOException {1} \u7684\u5B9E\u4F53\u89E3\u6790\u5668\u914D\u7F6E {0}" }
    ,
    { "J2EE XML-00014"
        , "\u8BFB\u53D6\u5BFC\u81F4 SAXException {1} \u7684\u5B9E\u4F53\u89E3\u6790\u5668\u914D\u7F6E {0}" }
    ,
    { "J2EE XML-00015"
     , "\u5173\u95ED {1} \u65F6\u53D1\u751F {0}" }
    ,
    };

    /**
     * Returns the shared static array itself, so every caller gets the same object and must treat
     * the table as read-only.
     */
    protected Object[][] getContents()
    {
        return CONTENTS;
    }
}

/*
 * Supplies the Arabic texts for the class loader configuration messages. ResourceBundle picks this
 * class by its _ar suffix for Arabic locales and falls back to parent bundles for any key not
 * listed here, so the keys must match those of the other locale files.
 */
package oracle.oc4j.loader.config;

import java.util.ListResourceBundle;

/**
 * Configuration - Arabic
 */
public class ConfigurationText_ar extends ListResourceBundle {
  /**
   * Rows are key and text pairs whose numbered placeholders the caller fills in order; for
   * example, in the last row {1} and {2} are the range ends and {3} is the version found. Pieces
   * joined with + rely on their trailing spaces to keep words apart.
   */
  private static final Object[][] text = {
    {
      "code.source.root.not.found",
      "المسار الأولي لمصدر التعليمات البرمجية \"{0}\" " +
      "غير موجود." },
    {
      "code.source.not.found",
      "تعذر العثور على مصدر التعليمات البرمجية \"{0}\" " +
      "الخاص بالمكتبة المشتركة \"{1}\" " +
      "في {2}."
    },
    {
      "code.source.star.not.allowed",
      "غير مسموح بمسار مصدر التعليمات البرمجية=\"*\" " +
      "في حالة توافق المكتبة=\"true\"."
    },
    {
      "parent.not.found",
      "لم يتم العثور على محمل العنصر الرئيسي \"{0}:{1}\"." },
    {
      "library.name.required",
      "لم يتم تعريف اسم المكتبة المشتركة." },
    {
      "version.number.required",
      "لم يتم تعريف رقم إصدار المكتبة المشتركة." },
    {
      "shared.library.sub.element.required",
      "يلزم وجود مصدر تعليمات برمجية أو عنصر مكتبة مشتركة مستوردة واحد على الأقل " +
      "للمكتبة المشتركة \"{0}\" " +
      "الموجودة في {1}." },
    {
      "duplicate.import",
      "تم استيراد المكتبة المشتركة \"{0}\" " +
      "أكثر من مرة." },
    {
      "shared.library.not.found",
      "تعذر العثور على المكتبة المشتركة \"{0}\"." },
    {
        "shared.library.version.min.not.found",
        "تعذر العثور على المكتبة المشتركة \"{0}\" " +
        "باستخدام أدنى إصدار {1}. " +
        "تم العثور على {2}." },
    {
        "shared.library.version.max.not.found",
        "تعذر العثور على المكتبة المشتركة \"{0}\" " +
        "باستخدام أعلى إصدار {1}. " +
        "تم العثور على {2}." },
    {
        "shared.library.version.not.found",
        "تعذر العثور على المكتبة المشتركة \"{0}\" باستخدام إصدارفي النطاق المحدد: من {1} " +
        "إلى {2}. " +
        "تم العثور على {3}." }
  };

  public Object[][] getContents() {
    return text;
  }
}

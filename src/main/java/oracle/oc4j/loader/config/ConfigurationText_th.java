/*
 * Gives Thai message patterns for loader-configuration errors as a ListResourceBundle, which
 * getBundle selects for a th locale. The table is read through getContents on first lookup.
 */
package oracle.oc4j.loader.config;

import java.util.ListResourceBundle;

public class ConfigurationText_th extends ListResourceBundle
{
    /**
     * The result feeds the bundle's internal key map.
     */
    @Override
    public Object[][] getContents()
    {
        return text;
    }

    /**
     * The Thai text is written directly in the source, so the compiler must read the file with a
     * matching encoding. The quoted {n} markers keep the same argument positions as in the other
     * bundles. For example, shared.library.version.not.found takes name, lower bound, upper bound
     * and the version found.
     */
    static private final Object[][] text =
    {
        {"code.source.root.not.found",      "ไม่มีรูทพาธของ code-source \"{0}\""},
        {"code.source.not.found",           "ไม่พบ code-source \"{0}\" สำหรับไลบรารีที่ใช้ร่วมกัน \"{1}\" ใน {2}"},
        {"code.source.star.not.allowed",    "ไม่สามารถใช้ code-source path=\"*\" เมื่อ library-compatible=\"true\""},
        {"parent.not.found",                "ไม่พบโหลดเดอร์ระดับบน \"{0}:{1}\""},
        {"library.name.required",           "ไม่ได้กำหนดไลบรารีที่ใช้ร่วมกัน"},
        {"version.number.required",         "ไม่ได้กำหนดเลขที่เวอร์ชันของไลบรารีที่ใช้ร่วมกัน"},
        {"shared.library.sub.element.required", "ต้องมีอีลิเมนต์ code-source หรือ import-shared-library ที่ถูกต้องอย่างน้อยหนึ่งค่าสำหรับไลบรารีที่ใช้ร่วมกัน \"{0}\" ใน {1}"},
        {"duplicate.import",                "มีการอิมปอร์ตไลบรารีที่ใช้ร่วมกัน \"{0}\" มากกว่าหนึ่งครั้ง"},
        {"shared.library.not.found",        "ไม่พบไลบรารีที่ใช้ร่วมกัน \"{0}\""},
        {"shared.library.version.min.not.found","ไม่พบไลบรารีที่ใช้ร่วมกัน \"{0}\" ที่มีเวอร์ชันต่ำสุด {1} พบ {2}"},
        {"shared.library.version.max.not.found","ไม่พบไลบรารีที่ใช้ร่วมกัน \"{0}\" ที่มีเวอร์ชันสูงสุด {1} พบ {2}"},
        {"shared.library.version.not.found","ไม่พบไลบรารีที่ใช้ร่วมกัน \"{0}\" ที่มีเวอร์ชันในช่วงที่ระบุ: {1} ถึง {2} พบ {3}"}
    };
}

/*
 * Carries one row of descriptive data as a serializable, mutable bean with eighteen private
 * fields. Each field is read and written only through its own getter and setter, with no
 * validation, so any field may hold null. equals, hashCode and toString all read the fields
 * through the getters in one fixed order, from id to ghType. Because equals and hashCode use the
 * same eighteen fields, two equal instances always get the same hash. Changing any field after an
 * instance is stored in a hash-based set, or used as a map key, leaves it under its old hash, so
 * lookups no longer find it.
 */
package cn.syvatec.gtc.landplan.monitor.common.domain.dto;

import java.io.Serializable;

public class MaeIdxExcelDTO implements Serializable {


    /**
     * Fixed stream version for Java serialization. Keeping it unchanged lets instances written
     * earlier be read back; changing it makes reading them fail with InvalidClassException.
     */
    private static final long serialVersionUID = 885427416428855383L;
    private String id;
    private String idxId;
    private String fileName;
    private String filePath;
    private String dw;
    /**
     * The only field that is not a String. equals compares it with Integer.equals, so two
     * separately boxed values of 7 count as equal.
     */
    private Integer rowNum;
    /**
     * Held as text, unlike rowNum, so equals treats "05" and "5" as different values.
     */
    private String colNum;
    private String dm;
    private String name;
    private String xzqdm;
    private String year;
    private String ext1;
    private String ext2;
    private String busiType;
    private String filedType;
    /**
     * Stored and compared as plain text; this class neither parses nor runs it.
     */
    private String sql;
    private String accessPath;
    private String ghType;

    public String getId() {
        return this.id;
    }

    public String getIdxId() {
        return this.idxId;
    }

    public String getFileName() {
        return this.fileName;
    }

    public String getFilePath() {
        return this.filePath;
    }

    public String getDw() {
        return this.dw;
    }

    public Integer getRowNum() {
        return this.rowNum;
    }

    public String getColNum() {
        return this.colNum;
    }

    public String getDm() {
        return this.dm;
    }

    public String getName() {
        return this.name;
    }

    public String getXzqdm() {
        return this.xzqdm;
    }

    public String getYear() {
        return this.year;
    }

    public String getExt1() {
        return this.ext1;
    }

    public String getExt2() {
        return this.ext2;
    }

    public String getBusiType() {
        return this.busiType;
    }

    public String getFiledType() {
        return this.filedType;
    }

    public String getSql() {
        return this.sql;
    }

    public String getAccessPath() {
        return this.accessPath;
    }

    public String getGhType() {
        return this.ghType;
    }

    /**
     * Every setter stores the reference it is given, null included, with no checks, trimming or
     * copying.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setIdxId(String idxId) {
        this.idxId = idxId;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setDw(String dw) {
        this.dw = dw;
    }

    public void setRowNum(Integer rowNum) {
        this.rowNum = rowNum;
    }

    public void setColNum(String colNum) {
        this.colNum = colNum;
    }

    public void setDm(String dm) {
        this.dm = dm;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setXzqdm(String xzqdm) {
        this.xzqdm = xzqdm;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public void setExt1(String ext1) {
        this.ext1 = ext1;
    }

    public void setExt2(String ext2) {
        this.ext2 = ext2;
    }

    public void setBusiType(String busiType) {
        this.busiType = busiType;
    }

    public void setFiledType(String filedType) {
        this.filedType = filedType;
    }

    public void setSql(String sql) {
        this.sql = sql;
    }

    public void setAccessPath(String accessPath) {
        this.accessPath = accessPath;
    }

    public void setGhType(String ghType) {
        this.ghType = ghType;
    }

    /**
     * Returns true at once for the same reference. It returns false for null or for any object
     * that is not a MaeIdxExcelDTO, because instanceof is false for null. Otherwise it compares
     * the fields in declaration order and stops at the first difference.
     */
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof MaeIdxExcelDTO)) return false;
        MaeIdxExcelDTO other = (MaeIdxExcelDTO) o;
        // Asks the other object whether it accepts this class. A subclass that overrides canEqual
        // can then refuse equality from both sides, which keeps equals symmetric.
        if (!other.canEqual(this)) return false;
        Object this$id = this.getId(), other$id = other.getId();
        // Every field uses this pattern. A null on this side matches only a null on the other
        // side. Otherwise the value's own equals decides, so a null on the other side alone gives
        // false.
        if (this$id == null ? other$id != null : !this$id.equals(other$id)) return false;
        Object this$idxId = this.getIdxId(), other$idxId = other.getIdxId();
        if (this$idxId == null ? other$idxId != null : !this$idxId.equals(other$idxId)) return false;
        Object this$fileName = this.getFileName(), other$fileName = other.getFileName();
        if (this$fileName == null ? other$fileName != null : !this$fileName.equals(other$fileName)) return false;
        Object this$filePath = this.getFilePath(), other$filePath = other.getFilePath();
        if (this$filePath == null ? other$filePath != null : !this$filePath.equals(other$filePath)) return false;
        Object this$dw = this.getDw(), other$dw = other.getDw();
        if (this$dw == null ? other$dw != null : !this$dw.equals(other$dw)) return false;
        Object this$rowNum = this.getRowNum(), other$rowNum = other.getRowNum();
        if (this$rowNum == null ? other$rowNum != null : !this$rowNum.equals(other$rowNum)) return false;
        Object this$colNum = this.getColNum(), other$colNum = other.getColNum();
        if (this$colNum == null ? other$colNum != null : !this$colNum.equals(other$colNum)) return false;
        Object this$dm = this.getDm(), other$dm = other.getDm();
        if (this$dm == null ? other$dm != null : !this$dm.equals(other$dm)) return false;
        Object this$name = this.getName(), other$name = other.getName();
        if (this$name == null ? other$name != null : !this$name.equals(other$name)) return false;
        Object this$xzqdm = this.getXzqdm(), other$xzqdm = other.getXzqdm();
        if (this$xzqdm == null ? other$xzqdm != null : !this$xzqdm.equals(other$xzqdm)) return false;
        Object this$year = this.getYear(), other$year = other.getYear();
        if (this$year == null ? other$year != null : !this$year.equals(other$year)) return false;
        Object this$ext1 = this.getExt1(), other$ext1 = other.getExt1();
        if (this$ext1 == null ? other$ext1 != null : !this$ext1.equals(other$ext1)) return false;
        Object this$ext2 = this.getExt2(), other$ext2 = other.getExt2();
        if (this$ext2 == null ? other$ext2 != null : !this$ext2.equals(other$ext2)) return false;
        Object this$busiType = this.getBusiType(), other$busiType = other.getBusiType();
        if (this$busiType == null ? other$busiType != null : !this$busiType.equals(other$busiType)) return false;
        Object this$filedType = this.getFiledType(), other$filedType = other.getFiledType();
        if (this$filedType == null ? other$filedType != null : !this$filedType.equals(other$filedType)) return false;
        Object this$sql = this.getSql(), other$sql = other.getSql();
        if (this$sql == null ? other$sql != null : !this$sql.equals(other$sql)) return false;
        Object this$accessPath = this.getAccessPath(), other$accessPath = other.getAccessPath();
        if (this$accessPath == null ? other$accessPath != null : !this$accessPath.equals(other$accessPath))
            return false;
        Object this$ghType = this.getGhType(), other$ghType = other.getGhType();
        if (this$ghType == null ? other$ghType != null : !this$ghType.equals(other$ghType)) return false;
        // Reached only after all eighteen pairs match, with nulls counting as matching nulls.
        return true;
    }

    /**
     * Extension point for subclasses that add state. This version accepts any instance of this
     * class or of its subclasses.
     */
    protected boolean canEqual(Object other) {
        return other instanceof MaeIdxExcelDTO;
    }

    /**
     * Folds the fields into one int in the same order as equals. result starts at 1, and for each
     * field it becomes result * 59 plus the field's hash, or plus 43 if the field is null. Int
     * overflow wraps silently. Example with only the first two fields, both null: 1 * 59 + 43 =
     * 102, then 102 * 59 + 43 = 6061.
     */
    public int hashCode() {
        int PRIME = 59;
        int result = 1;
        Object $id = this.getId();
        // Using 43 for null means a null field still changes the result instead of adding nothing,
        // so a null field and a field whose hash is 0 give different sums.
        result = result * PRIME + ($id == null ? 43 : $id.hashCode());
        Object $idxId = this.getIdxId();
        result = result * PRIME + ($idxId == null ? 43 : $idxId.hashCode());
        Object $fileName = this.getFileName();
        result = result * PRIME + ($fileName == null ? 43 : $fileName.hashCode());
        Object $filePath = this.getFilePath();
        result = result * PRIME + ($filePath == null ? 43 : $filePath.hashCode());
        Object $dw = this.getDw();
        result = result * PRIME + ($dw == null ? 43 : $dw.hashCode());
        Object $rowNum = this.getRowNum();
        result = result * PRIME + ($rowNum == null ? 43 : $rowNum.hashCode());
        Object $colNum = this.getColNum();
        result = result * PRIME + ($colNum == null ? 43 : $colNum.hashCode());
        Object $dm = this.getDm();
        result = result * PRIME + ($dm == null ? 43 : $dm.hashCode());
        Object $name = this.getName();
        result = result * PRIME + ($name == null ? 43 : $name.hashCode());
        Object $xzqdm = this.getXzqdm();
        result = result * PRIME + ($xzqdm == null ? 43 : $xzqdm.hashCode());
        Object $year = this.getYear();
        result = result * PRIME + ($year == null ? 43 : $year.hashCode());
        Object $ext1 = this.getExt1();
        result = result * PRIME + ($ext1 == null ? 43 : $ext1.hashCode());
        Object $ext2 = this.getExt2();
        result = result * PRIME + ($ext2 == null ? 43 : $ext2.hashCode());
        Object $busiType = this.getBusiType();
        result = result * PRIME + ($busiType == null ? 43 : $busiType.hashCode());
        Object $filedType = this.getFiledType();
        result = result * PRIME + ($filedType == null ? 43 : $filedType.hashCode());
        Object $sql = this.getSql();
        result = result * PRIME + ($sql == null ? 43 : $sql.hashCode());
        Object $accessPath = this.getAccessPath();
        result = result * PRIME + ($accessPath == null ? 43 : $accessPath.hashCode());
        Object $ghType = this.getGhType();
        result = result * PRIME + ($ghType == null ? 43 : $ghType.hashCode());
        return result;
    }

    /**
     * Builds a "MaeIdxExcelDTO(name=value, ...)" string in field order. A null field prints as the
     * word null, and long text such as sql appears in full.
     */
    public String toString() {
        return "MaeIdxExcelDTO(id=" + this.getId() + ", idxId=" + this.getIdxId() + ", fileName=" + this.getFileName() + ", filePath=" + this.getFilePath() + ", dw=" + this.getDw() + ", rowNum=" + this.getRowNum() + ", colNum=" + this.getColNum() + ", dm=" + this.getDm() + ", name=" + this.getName() + ", xzqdm=" + this.getXzqdm() + ", year=" + this.getYear() + ", ext1=" + this.getExt1() + ", ext2=" + this.getExt2() + ", busiType=" + this.getBusiType() + ", filedType=" + this.getFiledType() + ", sql=" + this.getSql() + ", accessPath=" + this.getAccessPath() + ", ghType=" + this.getGhType() + ")";
    }
}

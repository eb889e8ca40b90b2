/*
 * Serves tree-shaped entities stored in flat tables, where each row links to its parent through a
 * parent-id column, and assembles them into ordered lists, nested child lists, leaf sets and
 * code-keyed maps. Column names for code, sort, id and parent id come from a TreeCode annotation
 * on the entity type argument, falling back to DIC_KEY, SORT, ID and PARENT_ID when that lookup
 * yields nothing. Reading and writing those columns on entity objects goes through reflection
 * helpers that map the column names to camel-case field names. Tree walks either issue one
 * parent-id query per visited node or work on an already loaded flat list through the parent
 * links.
 */
package cn.syvatec.gtc.landplan.core.model.tree;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.google.common.base.CaseFormat;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.ibatis.session.SqlSession;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 树形结构基础服务类
 */
public abstract class TreeServiceImpl<M extends BaseMapper<T>, T extends BaseTreeObj<T>> extends ServiceImpl<M, T> implements TreeService<T> {

    /**
     * Shared by every instance, since it is static; used only to report failures in reflection and
     * in the uniqueness check.
     */
    private static final Logger log = LoggerFactory.getLogger(TreeServiceImpl.class);

    @Override
    public <E> List<E> selectList(String statement, Object parameter) {
        // The batch session is opened by the superclass and closed in the finally block, so it is
        // released even when the statement throws.
        SqlSession sqlSession = super.sqlSessionBatch();
        try {
            return sqlSession.selectList(statement, parameter);
        } finally {
            if (sqlSession != null) {
                sqlSession.close();
            }
        }
    }

    @Override
    public List<T> listByParentId(String parentId) {
        QueryWrapper<T> wrapper = new QueryWrapper<>();
        TreeCoreFields treeCoreFields = getTreeCoreFields();
        // Null column metadata means the TreeCode lookup failed, so the conventional column names
        // are used instead; the same fallback recurs throughout the class.
        String parentIdKey = treeCoreFields == null ? "PARENT_ID" : treeCoreFields.getParentId();
        String sort = treeCoreFields == null ? "SORT" : treeCoreFields.getSort();
        wrapper.eq(parentIdKey, parentId).orderByAsc(sort);

        return list(wrapper);
    }

    @Override
    public List<T> listByParentIdAndParamMap(String parentId, Map<String, Object> paramMap) {
        QueryWrapper<T> wrapper = new QueryWrapper<>();
        TreeCoreFields treeCoreFields = getTreeCoreFields();
        String parentIdKey = treeCoreFields == null ? "PARENT_ID" : treeCoreFields.getParentId();
        String sort = treeCoreFields == null ? "SORT" : treeCoreFields.getSort();
        // A blank parent id selects top-level rows whose parent column is null, and this branch
        // adds no sort order; a non-blank id gets an equality match ordered by the sort column.
        if (StringUtils.isBlank(parentId)) {
            wrapper.isNull(parentIdKey);
        } else {
            wrapper.eq(parentIdKey, parentId).orderByAsc(sort);
        }

        // Each entry of paramMap becomes one more equality condition joined to the parent filter,
        // so descendants are narrowed by the same criteria at every level.
        wrapper.allEq(paramMap);

        return list(wrapper);
    }

    @Override
    public List<T> listAllStartWithId(String id, Map<String, Object> paramMap) {
        List<T> dictionaryList = new ArrayList<T>();
        // The starting node is fetched by id and added first, then its filtered descendants follow
        // depth-first in pre-order.
        listAllStartWithIdRecur(dictionaryList, id, paramMap);

        return dictionaryList;
    }

    @Override
    public List<T> listAllStartWithParentId(String parentId, Map<String, Object> paramMap) {
        List<T> dictionaryList = new ArrayList<T>();
        // Unlike listAllStartWithId, the node with parentId itself is not included, only its
        // filtered descendants.
        listAllStartWithParentIdRecur(dictionaryList, parentId, paramMap);
        return dictionaryList;
    }

    @Override
    public List<T> listAllStartWithIdAndConcatName(String id, Map<String, Object> paramMap, String concatTag) {
        List<T> dictionaryList = new ArrayList<T>();
        // The recursion rewrites each node's code into a path that starts with the tag and then
        // joins the codes from the start node down, e.g. tag "/" gives "/a" for the start node and
        // "/a/b" for its child.
        listAllStartWithIdRecur(dictionaryList, id, paramMap, "", concatTag);

        for (T t : dictionaryList) {
            String code = getTreeValueByReflect(t).getCode();
            // split treats concatTag as a regular expression and keeps the leading empty element,
            // so "/a/b" splits into ["", "a", "b"], length 3, and the tree level is 2; the start
            // node "/a" gets level 1.
            String[] split = code.split(concatTag);
            t.setTreeLevel(String.valueOf(split.length - 1));
        }

        return dictionaryList;
    }

    @Override
    public List<T> listByDicKey(String dicKey) {
        // Returns the direct children of the node holding dicKey, or null when no node has that
        // code.
        T dictionary = findByDicKey(dicKey);
        if (dictionary != null) {
            return listByParentId(getTreeValueByReflect(dictionary).getId());
        }

        return null;
    }

    @Override
    public T findByDicKey(String dicKey) {
        QueryWrapper<T> wrapper = new QueryWrapper<>();
        TreeCoreFields treeCoreFields = getTreeCoreFields();
        // Matches the code column exactly; getOne returns a single row, so codes are expected to
        // identify one node.
        String code = treeCoreFields == null ? "DIC_KEY" : treeCoreFields.getCode();
        String sort = treeCoreFields == null ? "SORT" : treeCoreFields.getSort();
        wrapper.eq(code, dicKey)
                .orderByAsc(sort);

        return getOne(wrapper);
    }

    @Override
    public List<T> listAllByDicKey(String dicKey) {
        List<T> dictionaryList = new ArrayList<T>();
        // Pre-order walk: the node with dicKey comes first, then each child's subtree, each found
        // again through its own code.
        processDictionaryList(dictionaryList, dicKey);

        return dictionaryList;
    }

    @Override
    public List<T> listAll() {
        QueryWrapper<T> wrapper = new QueryWrapper<>();
        TreeCoreFields treeCoreFields = getTreeCoreFields();
        String sort = treeCoreFields == null ? "SORT" : treeCoreFields.getSort();
        wrapper.orderByAsc(sort);

        return list(wrapper);
    }

    @Override
    public List<T> getRootList() {
        // A root is any row whose parent id matches no loaded id, which covers null parents and
        // parents missing from the table. Example: ids {1, 2}, parents {null, 1}, so only row 1 is
        // a root.
        List<T> all = listAll();
        Set<String> ids = new HashSet<>();
        for (T t : all) {
            ids.add(getTreeValueByReflect(t).getId());
        }
        List<T> rootList = new ArrayList<T>();
        for (T t : all) {
            if (!ids.contains(getTreeValueByReflect(t).getParentId())) {
                rootList.add(t);
            }
        }
        return rootList;
    }

    @Override
    public Map<String, List<T>> findByDicKeySet(Set<String> dicKeySet) {
        // Every key of the set appears in the result; keys with no matching node map to null
        // rather than to an empty list.
        HashMap<String, List<T>> hashMap = new HashMap<>(dicKeySet.size());
        dicKeySet.forEach(obj -> {
                    List<T> dictionaryList = listByDicKey(obj);
                    hashMap.put(obj, dictionaryList);
                }
        );

        return hashMap;
    }

    @Override
    public Map<String, T> findOneByDicKeySet(Set<String> dicKeySet) {
        // Keys without a matching node map to null.
        HashMap<String, T> hashMap = new HashMap<>(dicKeySet.size());
        dicKeySet.forEach(obj -> {
            T dictionary = findByDicKey(obj);
            hashMap.put(obj, dictionary);
        });

        return hashMap;
    }

    @Override
    public Map<String, List<T>> findSiblingByDicKeySet(Set<String> dicKeySet) {
        HashMap<String, List<T>> hashMap = new HashMap<>(dicKeySet.size());
        dicKeySet.forEach(obj -> {
            T dictionary = findByDicKey(obj);
            // The siblings list comes from the parent's children, so it contains the node itself
            // as well.
            List<T> ecologyDictionaries = dictionary == null ? null : listByParentId(getTreeValueByReflect(dictionary).getParentId());
            hashMap.put(obj, ecologyDictionaries);
        });

        return hashMap;
    }

    /**
     * Recurses by code rather than by id, following children obtained from listByDicKey;
     * dictionaryList is the shared accumulator and is also returned.
     */
    private List<T> processDictionaryList(List<T> dictionaryList, String dicKey) {
        T dictionary = findByDicKey(dicKey);
        if (dictionary != null) {
            dictionaryList.add(dictionary);
        }
        List<T> dictionaryTempList = listByDicKey(dicKey);
        // Null means the code matched no node, which stops the descent at this branch.
        if (dictionaryTempList == null) {
            return dictionaryList;
        }
        for (T ecologyDictionary : dictionaryTempList) {
            processDictionaryList(dictionaryList, getTreeValueByReflect(ecologyDictionary).getCode());
        }

        return dictionaryList;
    }

    /**
     * The start node is looked up by primary key and is not filtered by paramMap; only its
     * descendants are.
     */
    private List<T> listAllStartWithIdRecur(List<T> dictionaryList, String id, Map<String, Object> paramMap) {
        T dictionary = getById(id);
        if (dictionary != null) {
            dictionaryList.add(dictionary);
        }
        List<T> dictionaryTempList = listByParentIdAndParamMap(id, paramMap);
        for (T ecologyDictionary : dictionaryTempList) {
            listAllStartWithIdRecur(dictionaryList, getTreeValueByReflect(ecologyDictionary).getId(), paramMap);
        }

        return dictionaryList;
    }

    private List<T> listAllStartWithParentIdRecur(List<T> dictionaryList, String parentId, Map<String, Object> paramMap) {
        List<T> dictionaryTempList = listByParentIdAndParamMap(parentId, paramMap);
        // Each sibling group is appended as a whole before any of their descendants, so the order
        // differs from the pre-order used by listAllStartWithIdRecur.
        dictionaryList.addAll(dictionaryTempList);
        for (T ecologyDictionary : dictionaryTempList) {
            listAllStartWithParentIdRecur(dictionaryList, getTreeValueByReflect(ecologyDictionary).getId(), paramMap);
        }

        return dictionaryList;
    }

    /**
     * name carries the path built so far and is passed by value, so each branch extends its own
     * copy and sibling paths do not leak into one another.
     */
    private void listAllStartWithIdRecur(List<T> dictionaryList, String id, Map<String, Object> paramMap, String name, String nameConcatTag) {
        T dictionary = getById(id);
        if (dictionary != null) {
            String oldName = getTreeValueByReflect(dictionary).getCode();
            // When the id matches no row, name is not extended, so children of a missing start
            // node get paths beginning with just the tag and their own code.
            name += nameConcatTag + oldName;
            TreeCoreFields treeCoreFields = getTreeCoreFields();
            // The rewritten path replaces the code value in the entity object returned by getById.
            setTreeValueByReflect(dictionary, treeCoreFields == null ? "DIC_KEY" : treeCoreFields.getCode(), name);
            dictionaryList.add(dictionary);
        }
        List<T> dictionaryTempList = listByParentIdAndParamMap(id, paramMap);
        for (T ecologyDictionary : dictionaryTempList) {
            listAllStartWithIdRecur(dictionaryList, getTreeValueByReflect(ecologyDictionary).getId(), paramMap, name, nameConcatTag);
        }
    }

    @Override
    public List<T> treeByParentId(String parentId) {
        // One query per node: each child list is fetched from the database, then filled
        // recursively and attached through setChildrenList.
        List<T> dictionaryList = listByParentId(parentId);

        if (dictionaryList.size() > 0) {
            for (int i = 0; i < dictionaryList.size(); i++) {
                // Recursion ends at nodes whose parent-id query returns an empty list.
                List<T> dtos = treeByParentId(getTreeValueByReflect(dictionaryList.get(i)).getId());
                dictionaryList.get(i).setChildrenList(dtos);
            }
        }

        return dictionaryList;
    }

    @Override
    public List<T> treeByParentIdAndParamMap(String parentId, Map<String, Object> paramMap) {
        // The same paramMap filters every level, so a node excluded by it also hides its whole
        // subtree.
        List<T> dictionaryList = listByParentIdAndParamMap(parentId, paramMap);
        if (dictionaryList.size() > 0) {
            for (int i = 0; i < dictionaryList.size(); i++) {
                List<T> dtos = treeByParentIdAndParamMap(getTreeValueByReflect(dictionaryList.get(i)).getId(), paramMap);
                dictionaryList.get(i).setChildrenList(dtos);
            }
        }

        return dictionaryList;
    }

    @Override
    public List<T> getLeafNodesByDickey(String dicKey, Map<String, Object> paramMap) {
        QueryWrapper<T> wrapper = new QueryWrapper<>();
        TreeCoreFields treeCoreFields = getTreeCoreFields();
        String code = treeCoreFields == null ? "DIC_KEY" : treeCoreFields.getCode();
        wrapper.eq(code, dicKey);
        // Only the code column is matched here, with no sort order, before the leaf search starts
        // from that node.
        T dictionary = getOne(wrapper);

        List<T> list = new ArrayList<>();
        if (dictionary == null) {
            return list;
        }
        // A node that matches paramMap-filtered children at no level is itself returned as the
        // single leaf.
        return extractLeafNodes(list, dictionary, paramMap);
    }

    @Override
    public List<T> getLeafNodesByParentId(String parentId, Map<String, Object> paramMap) {
        // Each top-level match is searched separately and all leaves land in one list in traversal
        // order.
        List<T> dictionaryList = listByParentIdAndParamMap(parentId, paramMap);
        List<T> list = new ArrayList<>();
        for (T dictionary : dictionaryList) {
            extractLeafNodes(list, dictionary, paramMap);
        }
        return list;
    }

    /**
     * Leaves are nodes whose filtered child query is empty; inner nodes are never added, only
     * walked through.
     */
    private List<T> extractLeafNodes(List<T> list, T dictionary, Map<String, Object> paramMap) {
        List<T> dictionaryList = listByParentIdAndParamMap(getTreeValueByReflect(dictionary).getId(), paramMap);
        if (dictionaryList.size() > 0) {
            for (int i = 0; i < dictionaryList.size(); i++) {
                extractLeafNodes(list, dictionaryList.get(i), paramMap);
            }
        } else {
            list.add(dictionary);
        }
        return list;
    }


    @Override
    public List<T> treeByDicKey(String dicKey) {
        QueryWrapper<T> wrapper = new QueryWrapper<>();
        TreeCoreFields treeCoreFields = getTreeCoreFields();
        String code = treeCoreFields == null ? "DIC_KEY" : treeCoreFields.getCode();
        wrapper.eq(code, dicKey);
        // Looks up the node by code without ordering; null is returned when nothing matches.
        T dictionary = getOne(wrapper);
        if (dictionary != null) {
            // The tree is built from the node's parent, so the result is the node together with
            // its siblings and all their subtrees.
            return treeByParentId(getTreeValueByReflect(dictionary).getParentId());
        }

        return null;
    }

    @Override
    public List<T> treeByDicKeyExcludeSelf(String dicKey) {
        QueryWrapper<T> wrapper = new QueryWrapper<>();
        TreeCoreFields treeCoreFields = getTreeCoreFields();
        String code = treeCoreFields == null ? "DIC_KEY" : treeCoreFields.getCode();
        wrapper.eq(code, dicKey);
        T dictionary = getOne(wrapper);
        if (dictionary != null) {
            // Building from the node's own id yields only its descendants, leaving the node out.
            return treeByParentId(getTreeValueByReflect(dictionary).getId());
        }

        return null;
    }

    @Override
    public void recursiveDelete(String id) {

        // Children are deleted depth-first before their parent, so the parent row is removed only
        // after the whole subtree below it.
        List<T> dictionaryList = listByParentId(id);
        if (CollectionUtils.isNotEmpty(dictionaryList)) {
            dictionaryList.forEach(dictionary -> {
                try {
                    recursiveDelete(getTreeValueByReflect(dictionary).getId());
                } catch (Exception e) {
                    // Any failure in a subtree is rethrown unchecked with the original message
                    // appended, which stops the forEach and leaves this node's own row in place.
                    throw new RuntimeException("删除失败 " + e.getMessage());
                }
            });
        }
        removeById(id);
    }

    @Override
    public boolean checkUniqueDicKey(String id, String dicKey) {
        QueryWrapper<T> wrapper = new QueryWrapper<>();
        TreeCoreFields treeCoreFields = getTreeCoreFields();
        String code = treeCoreFields == null ? "DIC_KEY" : treeCoreFields.getCode();
        wrapper.eq(code, dicKey);
        try {
            // Returns true when no row holds dicKey, or when the only holder is the row with the
            // given id, so saving an existing record with its own code passes; any other holder,
            // or an exception, gives false.
            T selectOne = this.baseMapper.selectOne(wrapper);
            if (selectOne == null) {
                return true;
            } else if (StringUtils.isNotBlank(id)) {
                if (StringUtils.equals(id, getTreeValueByReflect(selectOne).getId())) {
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
            log.error(e.getLocalizedMessage());
        }
        return false;
    }

    /**
     * 根据父级id获取所有子级
     */
    @Override
    public List<T> getChildTreeObjects(List<T> list, String parentId) {
        // Works purely in memory on the flat list; each direct child of parentId gets its
        // descendants attached before being returned.
        List<T> returnList = new ArrayList<>();
        for (T res : list) {
            if (StringUtils.equals(getTreeValueByReflect(res).getParentId(), parentId)) {
                recursionFn(list, res);
                returnList.add(res);
            }
        }
        return returnList;
    }

    @Override
    public void recursionFn(List<T> list, T t) {
        // 得到子节点列表
        List<T> childrenList = getChildList(list, t);
        // The children list is attached before recursing, so deeper levels are filled into the
        // same list objects.
        t.setChildrenList(childrenList);
        for (T nextChild : childrenList) {
            if (hasChild(list, nextChild)) {
                // 判断是否有子节点
                Iterator<T> it = childrenList.iterator();
                while (it.hasNext()) {
                    T node = it.next();
                    recursionFn(list, node);
                }
            }
        }
    }

    /**
     * 得到子节点列表
     */
    @Override
    public List<T> getChildList(List<T> list, T t) {
        // Linear scan of the whole list, comparing parent ids with the node's id as strings; each
        // call costs one pass over list.
        List<T> childrenList = new ArrayList<T>();
        Iterator<T> it = list.iterator();
        while (it.hasNext()) {
            T child = it.next();
            if (StringUtils.equals(getTreeValueByReflect(child).getParentId(), getTreeValueByReflect(t).getId())) {
                childrenList.add(child);
            }
        }
        return childrenList;
    }

    /**
     * 是否有子节点
     */
    @Override
    public boolean hasChild(List<T> list, T t) {
        return getChildList(list, t).size() > 0;
    }

    /**
     * 得到顶级节点
     */
    public List<T> getAllRoot(List<T> list) {
        // Only rows whose parent id is exactly null count as roots here, unlike getRootList, which
        // also accepts parents absent from the data.
        List<T> rootList = new ArrayList<T>();
        Iterator<T> it = list.iterator();
        while (it.hasNext()) {
            T res = it.next();
            if (getTreeValueByReflect(res).getParentId() == null) {
                rootList.add(res);
            }
        }
        return rootList;
    }

    // 读取实体泛型参数上的 TreeCode 注解，得到树形核心字段的列名
    private TreeCoreFields getTreeCoreFields() {
        // Reads the generic arguments from the runtime class's direct superclass, so the subclass
        // must extend this class with concrete type arguments; index 1 is the entity type T.
        Class<? extends TreeServiceImpl> aClass = this.getClass();
        Type type = aClass.getGenericSuperclass();
        Type[] types = ((ParameterizedType) type).getActualTypeArguments();
        if (types != null && types.length == 2) {
            String typeName = types[1].getTypeName();
            try {
                Class<?> entityClass = Class.forName(typeName);
                // A missing TreeCode annotation leaves treeCode null; the resulting exception is
                // caught below and the method returns null, which makes callers use the default
                // column names.
                TreeCode treeCode = entityClass.getAnnotation(TreeCode.class);
                String code = treeCode.code();
                String sort = treeCode.sort();
                String id = treeCode.id();

                String parentId = treeCode.parentId();

                return new TreeCoreFields(code, sort, id, parentId);
            } catch (ClassNotFoundException e) {
                log.error(e.getMessage());
            } catch (Exception e) {
                log.error("树形entity反射获取泛型类型失败 {}", e.getMessage());
            }
        }

        return null;
    }

    /**
     * Returns a TreeCoreFields carrying the entity's code, id and parent-id values, with sort left
     * null; any reflection failure is logged and a TreeCoreFields from the no-argument constructor
     * is returned.
     */
    private TreeCoreFields getTreeValueByReflect(T t) {
        TreeCoreFields treeCoreFields = getTreeCoreFields();
        String code = treeCoreFields == null ? "DIC_KEY" : treeCoreFields.getCode();
        String id = treeCoreFields == null ? "ID" : treeCoreFields.getId();
        String parentId = treeCoreFields == null ? "PARENT_ID" : treeCoreFields.getParentId();

        Class<? extends BaseTreeObj> aClass = t.getClass();
        Field codeField = null, idField = null, parentIdField = null;
        try {
            // Column names are converted from lower underscore to lower camel to find the field,
            // e.g. "parent_id" becomes "parentId"; getDeclaredField searches only the runtime
            // class itself, not its superclasses.
            codeField = aClass.getDeclaredField(CaseFormat.LOWER_UNDERSCORE.to(CaseFormat.LOWER_CAMEL, code));
            codeField.setAccessible(true);

            idField = aClass.getDeclaredField(CaseFormat.LOWER_UNDERSCORE.to(CaseFormat.LOWER_CAMEL, id));
            idField.setAccessible(true);

            parentIdField = aClass.getDeclaredField(CaseFormat.LOWER_UNDERSCORE.to(CaseFormat.LOWER_CAMEL, parentId));
            parentIdField.setAccessible(true);

            // The fields are read as Strings, so a non-String field type raises an exception and
            // falls into the catch below.
            return new TreeCoreFields((String) codeField.get(t), null, (String) idField.get(t), (String) parentIdField.get(t));
        } catch (Exception e) {
            log.error("反射获取属性值失败{}", e.getMessage());
            return new TreeCoreFields();
        }
    }

    /**
     * key is compared against the column names, not the field names, to decide which of the three
     * fields receives val; a key matching none changes nothing.
     */
    private void setTreeValueByReflect(T t, String key, String val) {
        TreeCoreFields treeCoreFields = getTreeCoreFields();
        String code = treeCoreFields == null ? "DIC_KEY" : treeCoreFields.getCode();
        String id = treeCoreFields == null ? "ID" : treeCoreFields.getId();
        String parentId = treeCoreFields == null ? "PARENT_ID" : treeCoreFields.getParentId();

        Class<? extends BaseTreeObj> aClass = t.getClass();
        Field codeField = null, idField = null, parentIdField = null;
        try {
            codeField = aClass.getDeclaredField(CaseFormat.LOWER_UNDERSCORE.to(CaseFormat.LOWER_CAMEL, code));
            codeField.setAccessible(true);

            idField = aClass.getDeclaredField(CaseFormat.LOWER_UNDERSCORE.to(CaseFormat.LOWER_CAMEL, id));
            idField.setAccessible(true);

            parentIdField = aClass.getDeclaredField(CaseFormat.LOWER_UNDERSCORE.to(CaseFormat.LOWER_CAMEL, parentId));
            parentIdField.setAccessible(true);

            // The order of checks matters only if two column names coincide, in which case the
            // code field wins.
            if (StringUtils.equals(code, key)) {
                codeField.set(t, val);
            } else if (StringUtils.equals(id, key)) {
                idField.set(t, val);
            } else if (StringUtils.equals(parentId, key)) {
                parentIdField.set(t, val);
            }

        } catch (Exception e) {
            // A failed write is only logged, so the caller keeps the entity with its previous
            // value.
            log.error("反射设置属性值失败{}", e.getMessage());
        }
    }
}

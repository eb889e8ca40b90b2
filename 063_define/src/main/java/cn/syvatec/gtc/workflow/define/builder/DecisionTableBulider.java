/*
 * Copies decision tables field by field between the Flowable modeler's representation classes and
 * this service's DTOs, in both directions. Each single-object method builds a new target, copies
 * the scalar fields and hands nested parts to a sibling method. A table passes its definition to
 * the definition converter, which passes its input and output expression lists to the expression
 * list converters. The save wrapper passes its table to the table converter. Every method is
 * static and keeps no state, and each direction mirrors the other, so a field added on one side
 * usually needs the same line in the opposite method.
 */
package cn.syvatec.gtc.workflow.define.builder;

import cn.syvatec.gtc.workflow.domain.define.dmn.DecisionTableDefinitionDto;
import cn.syvatec.gtc.workflow.domain.define.dmn.DecisionTableDto;
import cn.syvatec.gtc.workflow.domain.define.dmn.DecisionTableExpressionDto;
import cn.syvatec.gtc.workflow.domain.define.dmn.DecisionTableSaveDto;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.flowable.ui.modeler.model.DecisionTableSaveRepresentation;
import org.flowable.ui.modeler.model.decisiontable.DecisionTableDefinitionRepresentation;
import org.flowable.ui.modeler.model.decisiontable.DecisionTableExpressionRepresentation;
import org.flowable.ui.modeler.model.decisiontable.DecisionTableRepresentation;

/**
 * decisionTable实体创造类
 */
public class DecisionTableBulider {

    /**
     * Builds a DecisionTableDto from a modeler representation. A null argument gives back an empty
     * DTO rather than null, so callers need no null check on the result, but they also cannot tell
     * a missing table from a blank one.
     */
    public static DecisionTableDto buliderByDecisionTableRepresentation(DecisionTableRepresentation decisionTableRepresentation) {
        DecisionTableDto decisionTableDto = new DecisionTableDto();
        if (decisionTableRepresentation != null) {
            decisionTableDto.setId(decisionTableRepresentation.getId());
            decisionTableDto.setDescription(decisionTableRepresentation.getDescription());
            decisionTableDto.setKey(decisionTableRepresentation.getKey());
            decisionTableDto.setLastUpdated(decisionTableRepresentation.getLastUpdated());
            decisionTableDto.setLastUpdatedBy(decisionTableRepresentation.getLastUpdatedBy());
            decisionTableDto.setName(decisionTableRepresentation.getName());
            decisionTableDto.setVersion(decisionTableRepresentation.getVersion());
            // The nested definition is converted as well; a null definition becomes an empty
            // DecisionTableDefinitionDto, so the returned DTO always holds a non-null definition.
            decisionTableDto.setDecisionTableDefinition(buliderByDecisionTableDefinitionRepresentation(decisionTableRepresentation.getDecisionTableDefinition()));
        }
        return decisionTableDto;
    }

    /**
     * Reverse of buliderByDecisionTableRepresentation, with the same null handling: a null DTO
     * gives an empty representation, not null.
     */
    public static DecisionTableRepresentation buliderByDecisionTableDto(DecisionTableDto decisionTableDto) {
        DecisionTableRepresentation decisionTableRepresentation = new DecisionTableRepresentation();
        if (decisionTableDto != null) {
            decisionTableRepresentation.setId(decisionTableDto.getId());
            decisionTableRepresentation.setDescription(decisionTableDto.getDescription());
            decisionTableRepresentation.setKey(decisionTableDto.getKey());
            decisionTableRepresentation.setLastUpdated(decisionTableDto.getLastUpdated());
            decisionTableRepresentation.setLastUpdatedBy(decisionTableDto.getLastUpdatedBy());
            decisionTableRepresentation.setName(decisionTableDto.getName());
            decisionTableRepresentation.setVersion(decisionTableDto.getVersion());
            // A null definition comes back as an empty DecisionTableDefinitionRepresentation, so a
            // null definition does not survive a round trip through these two methods.
            decisionTableRepresentation.setDecisionTableDefinition(buliderByDecisionTableDefinitionDto(decisionTableDto.getDecisionTableDefinition()));
        }
        return decisionTableRepresentation;
    }

    /**
     * Copies a decision table definition. The input and output expression lists are rebuilt
     * element by element, while rules are handed over as they are, without conversion.
     */
    public static DecisionTableDefinitionDto buliderByDecisionTableDefinitionRepresentation(DecisionTableDefinitionRepresentation decisionTableDefinitionRepresentation) {
        DecisionTableDefinitionDto decisionTableDefinitionDto = new DecisionTableDefinitionDto();
        if (decisionTableDefinitionRepresentation != null) {
            decisionTableDefinitionDto.setCollectOperator(decisionTableDefinitionRepresentation.getCollectOperator());
            decisionTableDefinitionDto.setCompletenessIndicator(decisionTableDefinitionRepresentation.getCompletenessIndicator());
            decisionTableDefinitionDto.setDescription(decisionTableDefinitionRepresentation.getDescription());
            decisionTableDefinitionDto.setHitIndicator(decisionTableDefinitionRepresentation.getHitIndicator());
            decisionTableDefinitionDto.setId(decisionTableDefinitionRepresentation.getId());
            // A null or empty expression list is replaced by the immutable Collections.emptyList()
            // rather than a fresh ArrayList.
            decisionTableDefinitionDto.setInputExpressions(buildListByDecisionTableExpressionRepresentation(decisionTableDefinitionRepresentation.getInputExpressions()));
            decisionTableDefinitionDto.setKey(decisionTableDefinitionRepresentation.getKey());
            decisionTableDefinitionDto.setName(decisionTableDefinitionRepresentation.getName());
            decisionTableDefinitionDto.setModelVersion(decisionTableDefinitionRepresentation.getModelVersion());
            // Rules are not converted: whatever object the representation's getter returns is
            // passed straight to the DTO's setter.
            decisionTableDefinitionDto.setRules(decisionTableDefinitionRepresentation.getRules());
            decisionTableDefinitionDto.setOutputExpressions(buildListByDecisionTableExpressionRepresentation(decisionTableDefinitionRepresentation.getOutputExpressions()));
        }
        return decisionTableDefinitionDto;
    }

    /**
     * Mirror of buliderByDecisionTableDefinitionRepresentation, with the same treatment of null
     * input, expression lists and rules.
     */
    public static DecisionTableDefinitionRepresentation buliderByDecisionTableDefinitionDto(DecisionTableDefinitionDto decisionTableDefinitionDto) {
        DecisionTableDefinitionRepresentation decisionTableDefinitionRepresentation = new DecisionTableDefinitionRepresentation();
        if (decisionTableDefinitionDto != null) {
            decisionTableDefinitionRepresentation.setCollectOperator(decisionTableDefinitionDto.getCollectOperator());
            decisionTableDefinitionRepresentation.setCompletenessIndicator(decisionTableDefinitionDto.getCompletenessIndicator());
            decisionTableDefinitionRepresentation.setDescription(decisionTableDefinitionDto.getDescription());
            decisionTableDefinitionRepresentation.setHitIndicator(decisionTableDefinitionDto.getHitIndicator());
            decisionTableDefinitionRepresentation.setId(decisionTableDefinitionDto.getId());
            // Goes through the list converter, so an empty or null expression list on the DTO ends
            // up as the immutable empty list here too.
            decisionTableDefinitionRepresentation.setInputExpressions(buildListByDecisionTableExpressionDto(decisionTableDefinitionDto.getInputExpressions()));
            decisionTableDefinitionRepresentation.setKey(decisionTableDefinitionDto.getKey());
            decisionTableDefinitionRepresentation.setName(decisionTableDefinitionDto.getName());
            decisionTableDefinitionRepresentation.setModelVersion(decisionTableDefinitionDto.getModelVersion());
            decisionTableDefinitionRepresentation.setRules(decisionTableDefinitionDto.getRules());
            decisionTableDefinitionRepresentation.setOutputExpressions(buildListByDecisionTableExpressionDto(decisionTableDefinitionDto.getOutputExpressions()));
        }
        return decisionTableDefinitionRepresentation;
    }

    /**
     * Copies one input or output column. The entries go across unconverted, like the definition's
     * rules, and the two boolean flags are read through is-getters and written back unchanged.
     */
    public static DecisionTableExpressionDto buliderByDecisionTableExpressionRepresentation(DecisionTableExpressionRepresentation decisionTableExpressionRepresentation) {
        DecisionTableExpressionDto decisionTableExpressionDto = new DecisionTableExpressionDto();
        if (decisionTableExpressionRepresentation != null) {
            decisionTableExpressionDto.setId(decisionTableExpressionRepresentation.getId());
            decisionTableExpressionDto.setVariableId(decisionTableExpressionRepresentation.getVariableId());
            decisionTableExpressionDto.setVariableType(decisionTableExpressionRepresentation.getVariableType());
            decisionTableExpressionDto.setNewVariable(decisionTableExpressionRepresentation.isNewVariable());
            decisionTableExpressionDto.setType(decisionTableExpressionRepresentation.getType());
            decisionTableExpressionDto.setLabel(decisionTableExpressionRepresentation.getLabel());
            decisionTableExpressionDto.setEntries(decisionTableExpressionRepresentation.getEntries());
            decisionTableExpressionDto.setComplexExpression(decisionTableExpressionRepresentation.isComplexExpression());
        }
        return decisionTableExpressionDto;
    }

    /**
     * Mirror of the previous method: a null DTO gives an empty representation.
     */
    public static DecisionTableExpressionRepresentation buliderByDecisionTableExpressionDto(DecisionTableExpressionDto decisionTableExpressionDto) {
        DecisionTableExpressionRepresentation decisionTableExpressionRepresentation = new DecisionTableExpressionRepresentation();
        if (decisionTableExpressionDto != null) {
            decisionTableExpressionRepresentation.setId(decisionTableExpressionDto.getId());
            decisionTableExpressionRepresentation.setVariableId(decisionTableExpressionDto.getVariableId());
            decisionTableExpressionRepresentation.setVariableType(decisionTableExpressionDto.getVariableType());
            decisionTableExpressionRepresentation.setNewVariable(decisionTableExpressionDto.isNewVariable());
            decisionTableExpressionRepresentation.setType(decisionTableExpressionDto.getType());
            decisionTableExpressionRepresentation.setLabel(decisionTableExpressionDto.getLabel());
            decisionTableExpressionRepresentation.setEntries(decisionTableExpressionDto.getEntries());
            decisionTableExpressionRepresentation.setComplexExpression(decisionTableExpressionDto.isComplexExpression());
        }
        return decisionTableExpressionRepresentation;
    }

    /**
     * Copies the save request's flags, image string and comment directly. The contained table goes
     * through buliderByDecisionTableRepresentation, which turns a missing table into an empty
     * DecisionTableDto.
     */
    public static DecisionTableSaveDto builderByDecisionTableSaveRepresentation(DecisionTableSaveRepresentation decisionTableSaveRepresentation) {
        DecisionTableSaveDto decisionTableSaveDto = new DecisionTableSaveDto();
        if (decisionTableSaveRepresentation != null) {
            decisionTableSaveDto.setReusable(decisionTableSaveRepresentation.isReusable());
            decisionTableSaveDto.setNewVersion(decisionTableSaveRepresentation.isNewVersion());
            decisionTableSaveDto.setDecisionTableImageBase64(decisionTableSaveRepresentation.getDecisionTableImageBase64());
            decisionTableSaveDto.setComment(decisionTableSaveRepresentation.getComment());
            // The DTO setter is named for a representation, but it receives the converted
            // DecisionTableDto.
            decisionTableSaveDto.setDecisionTableRepresentation(buliderByDecisionTableRepresentation(decisionTableSaveRepresentation.getDecisionTableRepresentation()));
        }
        return decisionTableSaveDto;
    }

    /**
     * Reverse of builderByDecisionTableSaveRepresentation; the wrapped DecisionTableDto is
     * converted back with buliderByDecisionTableDto.
     */
    public static DecisionTableSaveRepresentation builderByDecisionTableSaveDto(DecisionTableSaveDto decisionTableSaveDto) {
        DecisionTableSaveRepresentation decisionTableSaveRepresentation = new DecisionTableSaveRepresentation();
        if (decisionTableSaveDto != null) {
            decisionTableSaveRepresentation.setReusable(decisionTableSaveDto.isReusable());
            decisionTableSaveRepresentation.setNewVersion(decisionTableSaveDto.isNewVersion());
            decisionTableSaveRepresentation.setDecisionTableImageBase64(decisionTableSaveDto.getDecisionTableImageBase64());
            decisionTableSaveRepresentation.setComment(decisionTableSaveDto.getComment());
            decisionTableSaveRepresentation.setDecisionTableRepresentation(buliderByDecisionTableDto(decisionTableSaveDto.getDecisionTableRepresentation()));
        }
        return decisionTableSaveRepresentation;
    }

    /**
     * Converts the elements in the collection's iteration order. A null element yields an empty
     * DecisionTableDto instead of being skipped, so the result has as many entries as the input.
     * Null or empty input returns the immutable Collections.emptyList().
     */
    public static List<DecisionTableDto> buildListByDecisionTableRepresentation(Collection<DecisionTableRepresentation> decisionTableRepresentationList) {
        if (CollectionUtils.isNotEmpty(decisionTableRepresentationList)) {
            List<DecisionTableDto> dtos = new ArrayList<>();
            decisionTableRepresentationList.stream().forEach(workDay -> {
                dtos.add(buliderByDecisionTableRepresentation(workDay));
            });
            return dtos;
        }
        return Collections.emptyList();
    }

    /**
     * Same pattern in reverse: one representation for each DTO, order kept, and the immutable
     * empty list for null or empty input.
     */
    public static List<DecisionTableRepresentation> buildListByDecisionTableDto(Collection<DecisionTableDto> decisionTableDtos) {
        if (CollectionUtils.isNotEmpty(decisionTableDtos)) {
            List<DecisionTableRepresentation> dtos = new ArrayList<>();
            decisionTableDtos.stream().forEach(decisionTableDto -> {
                dtos.add(buliderByDecisionTableDto(decisionTableDto));
            });
            return dtos;
        }
        return Collections.emptyList();
    }

    /**
     * Same pattern for definitions; each element is converted together with its nested expression
     * lists.
     */
    public static List<DecisionTableDefinitionDto> buildListByDecisionTableDefinitionRepresentation(Collection<DecisionTableDefinitionRepresentation> decisionTableDefinitionRepresentations) {
        if (CollectionUtils.isNotEmpty(decisionTableDefinitionRepresentations)) {
            List<DecisionTableDefinitionDto> dtos = new ArrayList<>();
            decisionTableDefinitionRepresentations.stream().forEach(decisionTableDefinitionRepresentation -> {
                dtos.add(buliderByDecisionTableDefinitionRepresentation(decisionTableDefinitionRepresentation));
            });
            return dtos;
        }
        return Collections.emptyList();
    }

    /**
     * Reverse of the previous method, again with one output for each input element, nulls included
     * as empty objects.
     */
    public static List<DecisionTableDefinitionRepresentation> buildListByDecisionTableDefinitionDto(Collection<DecisionTableDefinitionDto> decisionTableDefinitionDtos) {
        if (CollectionUtils.isNotEmpty(decisionTableDefinitionDtos)) {
            List<DecisionTableDefinitionRepresentation> dtos = new ArrayList<>();
            decisionTableDefinitionDtos.stream().forEach(decisionTableDefinitionDto -> {
                dtos.add(buliderByDecisionTableDefinitionDto(decisionTableDefinitionDto));
            });
            return dtos;
        }
        return Collections.emptyList();
    }


    /**
     * Used by buliderByDecisionTableDefinitionRepresentation for both the input and the output
     * expressions; a null element in the list becomes an empty expression DTO.
     */
    public static List<DecisionTableExpressionDto> buildListByDecisionTableExpressionRepresentation(Collection<DecisionTableExpressionRepresentation> decisionTableExpressionRepresentations) {
        if (CollectionUtils.isNotEmpty(decisionTableExpressionRepresentations)) {
            List<DecisionTableExpressionDto> dtos = new ArrayList<>();
            decisionTableExpressionRepresentations.stream().forEach(decisionTableExpressionRepresentation -> {
                dtos.add(buliderByDecisionTableExpressionRepresentation(decisionTableExpressionRepresentation));
            });
            return dtos;
        }
        return Collections.emptyList();
    }

    /**
     * Counterpart used by buliderByDecisionTableDefinitionDto. For example, a list of two DTOs
     * whose second element is null gives two representations, the second one empty.
     */
    public static List<DecisionTableExpressionRepresentation> buildListByDecisionTableExpressionDto(Collection<DecisionTableExpressionDto> decisionTableExpressionDtos) {
        if (CollectionUtils.isNotEmpty(decisionTableExpressionDtos)) {
            List<DecisionTableExpressionRepresentation> dtos = new ArrayList<>();
            decisionTableExpressionDtos.stream().forEach(decisionTableExpressionDto -> {
                dtos.add(buliderByDecisionTableExpressionDto(decisionTableExpressionDto));
            });
            return dtos;
        }
        return Collections.emptyList();
    }


}

/*
 * Maps an AgreementResponse to PersonalizationSettings and serves as an Rx mapping function
 * through one shared instance. It copies the fields array into a list, wraps the agreement text
 * and manual when an agreement is present, and passes description and notice through as they are.
 */
package ru.rambler.buyticket.data.repository;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import rx.functions.Func1;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import ru.rambler.kassa.api.model.AgreementItem;
import ru.rambler.kassa.api.model.AgreementResponse;
import ru.rambler.buyticket.data.vo.PersonalizationAgreement;
import ru.rambler.buyticket.data.vo.PersonalizationSettings;

final class PersonalizationSettingsMapper<T, R> implements Func1<T, R> {
    public static final PersonalizationSettingsMapper INSTANCE;

    public final PersonalizationSettings map(AgreementResponse dto) {
        Intrinsics.checkExpressionValueIsNotNull(dto, "dto");
        List fieldsList;
        // A null fields array becomes an empty list, so the settings never carry a null field
        // list.
        if (dto.getFields() == null) {
            fieldsList = CollectionsKt.emptyList();
        } else {
            String[] fields = dto.getFields();
            Intrinsics.checkExpressionValueIsNotNull(fields, "dto.fields");
            Collection collection = new ArrayList(fields.length);
            for (String field : fields) {
                collection.add(field);
            }
            fieldsList = (List) collection;
        }

        String description = dto.getDescription();
        PersonalizationAgreement agreement;

        AgreementItem dtoAgreement;
        // A response with no agreement gives a null agreement, not an empty one.
        agreement = ((dtoAgreement = dto.getAgreement()) != null)
                ? new PersonalizationAgreement(dtoAgreement.getText(), dtoAgreement.getManual()) : null;

        String notice = dto.getNotice();
        return new PersonalizationSettings(fieldsList, description, agreement, notice);
    }

    @Override
    public Object call(Object response) {
        return this.map((AgreementResponse) response);
    }

    static {
        PersonalizationSettingsMapper mapper = new PersonalizationSettingsMapper();
        INSTANCE = mapper;
    }
}

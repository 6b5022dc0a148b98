package ru.rambler.popcorn.sdk.data.mapper.profile;

import java.util.ArrayList;
import java.util.List;

import ru.rambler.popcorn.sdk.data.dto.profile.BonusActionDto;
import ru.rambler.popcorn.sdk.data.model.profile.BonusActionModel;

/**
 * Keeps the order of the actions. Reads the list only, so a fixed-size list is fine.
 */
public class BonusActionMapper {

    public List<BonusActionModel> map(List<BonusActionDto> actions) {
        List<BonusActionModel> result = new ArrayList<>();
        for (BonusActionDto action : actions) {
            result.add(new BonusActionModel(action.getTitle(), action.getBonus()));
        }
        return result;
    }
}

/*
 * Builds one CSCard per server card model, stamped with this processor's biz code, and works out a
 * layout width for every template id those cards use. The template infos are then converted with
 * that width map, and the card engine, looked up at each call, turns the cards and templates into
 * instances. The caller gets a list back whether the engine is missing or returns null.
 */
package com.alipay.mobile.alipassapp.alkb.flex.datadriver;

import com.alipay.mobile.antcardsdk.api.CSJSApiListener;
import com.alipay.mobile.antcardsdk.api.CSProcessOption;
import com.alipay.mobile.antcardsdk.api.CSService;
import com.alipay.mobile.antcardsdk.api.model.card.CSCard;
import com.alipay.mobile.antcardsdk.api.model.card.CSCardInstance;
import com.alipay.mobile.antcardsdk.api.model.card.CSTemplateInfo;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.LauncherApplicationAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Turns server card models and their templates into card instances through the card engine (CSService) for one
 * business. Each card's templates are laid out at the card's width: with column allocation a card takes cols/12 of
 * the width (12-column grid), else the whole width. Without a card engine there are no instances.
 */
public class DataProcessor {
    private final CSJSApiListener mApiListener;
    /**
     * Set on every CSCard built, and used as the prefix of the no-engine log line.
     */
    private final String mBizCode;

    public DataProcessor(CSJSApiListener apiListener, String bizCode) {
        mApiListener = apiListener;
        mBizCode = bizCode;
    }

    public List<CSCardInstance> process(List<ICardModel> cardModels, List<ITemplateInfo> templateInfos, Map<String, Object> ext,
                                        int cardWidth, Boolean allocateColumnWidth, boolean retry) {
        // Maps template id to width. A later card with the same template id overwrites an earlier
        // card's entry, so a shared template takes the width of the last card that uses it.
        Map<String, Integer> widths = new HashMap<>();
        List<CSCard> cards = new ArrayList<>();
        for (ICardModel model : cardModels) {
            // A null or false allocateColumnWidth, or cols of 0 or less, gives the full width.
            // Multiplying before dividing keeps integer precision: cardWidth 750 with cols 4 gives
            // 750*4/12 = 250, cols 5 of 700 gives 3500/12 = 291 (truncated), and cols 20 is capped
            // at 12, giving 750.
            int width = Boolean.TRUE.equals(allocateColumnWidth) && model.cols() > 0 ? cardWidth * Math.min(model.cols(), 12) / 12 : cardWidth;
            widths.put(model.cardTemplateId(), width);
            // A card's atomic templates are laid out at the card's own width.
            if (model.getAtomicTemplateList() != null) {
                for (String templateId : model.getAtomicTemplateList()) {
                    widths.put(templateId, width);
                }
            }
            cards.add(new CSCard.Builder().setCardId(model.cardId()).setTemplateId(model.cardTemplateId())
                    .setTemplateData(model.cardTemplateData()).setLayoutType(model.cardLayout()).setBizCode(mBizCode).build());
        }
        List<CSTemplateInfo> templates = new ArrayList<>();
        for (ITemplateInfo info : templateInfos) {
            // Each template info takes its width from this map by id, so the map must be complete
            // before this loop runs.
            templates.add(info.transformCSTemplateInfo(widths));
        }
        CSService service = (CSService) LauncherApplicationAgent.getInstance().getMicroApplicationContext()
                .findServiceByInterface(CSService.class.getName());
        // Without the engine the built cards are dropped, and retry only shows up in the log line.
        if (service == null) {
            LoggerFactory.getTraceLogger().info("DataProcessor", mBizCode + ": no card engine, " + cards.size() + " cards not made, retry=" + retry);
            return new ArrayList<>();
        }
        List<CSCardInstance> result = service.process(cards, templates, new CSProcessOption());
        // A null engine result becomes an empty list.
        return result == null ? new ArrayList<CSCardInstance>() : result;
    }
}

// Stand-in for the game's server (with GameServer): its in-memory state (players with their keys,
// first name, email, password, wallet and story position; running events) and the answer of each
// call, in the JSON shapes the app's entities read. Story, products and assets: game-data.json.
package com.lanvavel.moonlight.stubs

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.lanvavel.moonlight.stubs.GameServer.ApiError
import com.lanvavel.moonlight.stubs.GameServer.Call
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.util.Date
import java.util.UUID

object Game {
    // Error codes: the HTTP status, then the case (ErrorSpecificCode)
    const val BAD_REQUEST = "400"
    const val AUTHENTICATION_REQUIRED = "401"
    const val NOT_FOUND = "404"
    const val WALLET_EMPTY = "402"
    const val EMAIL_TAKEN = "409"
    const val WRONG_CREDENTIALS = "403"
    const val FACEBOOK_NO_ACCOUNT = "404.1"

    private const val MAIN_STORYLINE = 8
    private const val EVENT_DAYS = 7L

    private val data: JsonObject = Game::class.java.getResourceAsStream("game-data.json")!!
        .reader().use { JsonParser.parseReader(it).asJsonObject }
    private val dates = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

    class Player(val id: Int, var firstname: String, val dialogPrice: Int) {
        val publicKey = UUID.randomUUID().toString()
        val privateKey = UUID.randomUUID().toString()
        var email: String? = null
        var password: String? = null
        var facebookId: String? = null
        var avatar = 1
        var actionPoints = 0
        var bonusActionPoints = 0
        var maxDailyActionPoints = data["maxDailyActionPoints"].asInt
        var freeLevel = true
        var neilBonusUsed = false
        var lastConnection: LocalDate? = null
        /** Story position per storyline: episode index, moment index. */
        val positions = HashMap<Int, IntArray>()
        val started = HashSet<Int>()
        val pendingBonuses = HashMap<String, MutableList<JsonObject>>()
        val notifications = ArrayList<JsonObject>()
    }

    class Route(val method: String, pattern: String, val open: Boolean, val handler: (Call) -> JsonElement) {
        val regex = Regex(pattern.replace(Regex("\\{(\\w+)\\}"), "(?<$1>[^/]+)"))
        val names = Regex("\\{(\\w+)\\}").findAll(pattern).map { it.groupValues[1] }.toList()
    }

    private val players = ArrayList<Player>()
    private val events = LinkedHashMap<String, JsonObject>()
    private var transactions = 0

    init {
        data["players"].asJsonArray.forEach {
            val seed = it.asJsonObject
            newPlayer(seed["firstname"].asString, data["dialogPrice"].asInt).apply {
                email = seed["email"].asString
                password = seed["password"].asString
            }
        }
    }

    // Signed calls (v2/) then bank calls (bma/v1/); open = allowed with the anonymous key
    private val apiRoutes = listOf(
        Route("POST", "session/fast-register", true) { fastRegister(it) },
        Route("POST", "session/fast-register/facebook", true) { fastRegister(it); linkFacebook(it); session(it.me) },
        Route("POST", "session/login", true) { login(it) },
        Route("POST", "session/login/facebook", true) { loginFacebook(it) },
        Route("POST", "session/forgotten-password", true) { forgottenPassword(it) },
        Route("POST", "session/register", false) { register(it) },
        Route("GET", "user", false) { connect(it.me); session(it.me) },
        Route("PUT", "profile/firstname", false) { setFirstname(it) },
        Route("PUT", "profile/avatar", false) { it.me.avatar = it.int("avatarId"); JsonPrimitive(it.me.avatar) },
        Route("GET", "storylines/{storyline}/story", false) { story(it) },
        Route("POST", "storylines/{storyline}/story/episode-start", false) { episodeStart(it) },
        Route("POST", "storylines/{storyline}/story/end", false) { end(it) },
        Route("POST", "storylines/{storyline}/story/move/{placeId}", false) { move(it) },
        Route("POST", "storylines/{storyline}/story/talk/{dialogId}", false) { talk(it) },
        Route("GET", "npcs", false) { data["npcs"] },
        Route("GET", "pictures", false) { pictures(it) },
        Route("GET", "album", false) { album(it) },
        Route("GET", "statistics", false) { statistics(it) },
        Route("POST", "replay/episode/{episodeId}", false) { startReplay(it) },
        Route("POST", "replay/intro", false) { restart(it.me, 1) },
        Route("POST", "storylines/{storyline}/replay", false) { restart(it.me, storyline(it)) },
        Route("POST", "facebook/link", false) { linkFacebook(it); session(it.me) },
        Route("DELETE", "facebook/link", false) { it.me.facebookId = null; session(it.me) },
        Route("POST", "support/questions", false) { it.int("questionId"); it.param("message"); JsonNull.INSTANCE },
        Route("POST", "marketing/free-level", false) { freeLevel(it) },
        Route("POST", "marketing/ad-reward", false) { adReward(it) },
        Route("GET", "marketing/doubled-levels", false) { data["doubledLevels"] },
        Route("GET", "events/neil-release/levels", false) { neilLevels(it) },
        Route("GET", "events/neil-release/pending-bonuses", false) { neilPending(it) },
        Route("POST", "events/neil-release/credit-bonus", false) { creditBonus(it, NEIL_RELEASE) },
        Route("GET", "events/corona2/levels", false) { eventLevels(CORONA2) },
        Route("GET", "events/corona2/pending-bonuses", false) { corona2Pending(it) },
        Route("POST", "events/corona2/credit-bonus", false) { creditBonus(it, CORONA2) }
    )
    private val bankRoutes = listOf(
        Route("POST", "transactions", true) { transaction(it) }
    )

    fun route(method: String, path: String, signed: Boolean): Pair<Route, Map<String, String>>? {
        (if (signed) apiRoutes else bankRoutes).forEach { route ->
            val match = route.regex.matchEntire(path.trimEnd('/'))
            if (route.method == method && match != null) {
                return route to route.names.associateWith { match.groups[it]!!.value }
            }
        }
        return null
    }

    fun byKey(publicKey: String?) = players.firstOrNull { it.publicKey == publicKey }

    // Session

    private fun newPlayer(firstname: String, dialogPrice: Int) =
        Player(players.size + 1, firstname, dialogPrice).also { players.add(it) }

    private fun fastRegister(call: Call): JsonElement {
        val firstname = call.param("firstname").trim()
        if (firstname.isEmpty()) throw ApiError(400, BAD_REQUEST, "Please give a first name")
        call.params["email"]?.let { checkFreeEmail(it) }
        val price = call.params["playerDialogPrice"]?.toIntOrNull() ?: data["dialogPrice"].asInt
        call.player = newPlayer(firstname, price).also { connect(it) }
        return session(call.me)
    }

    private fun login(call: Call): JsonElement {
        val player = players.firstOrNull { it.email.equals(call.param("email"), true) }
        if (player == null || player.password != call.param("password")) {
            throw ApiError(403, WRONG_CREDENTIALS, "Wrong email or password")
        }
        call.player = player.also { connect(it) }
        return session(player)
    }

    private fun loginFacebook(call: Call): JsonElement {
        val player = players.firstOrNull { it.facebookId == call.param("userId") }
            ?: throw ApiError(404, FACEBOOK_NO_ACCOUNT, "No account is linked to this Facebook account")
        call.player = player.also { connect(it) }
        return session(player)
    }

    private fun linkFacebook(call: Call) {
        val userId = call.param("userId")
        if (players.any { it.facebookId == userId && it != call.me }) {
            throw ApiError(409, EMAIL_TAKEN, "This Facebook account is linked to another player")
        }
        call.me.facebookId = userId
    }

    private fun forgottenPassword(call: Call): JsonElement {
        if (players.none { it.email.equals(call.param("email"), true) }) {
            throw ApiError(404, NOT_FOUND, "No account uses this email")
        }
        return JsonNull.INSTANCE
    }

    private fun register(call: Call): JsonElement {
        val email = call.param("email").trim()
        if (!email.matches(Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"))) throw ApiError(400, BAD_REQUEST, "Invalid email")
        checkFreeEmail(email, call.me)
        call.me.email = email
        call.me.password = call.param("password")
        return session(call.me)
    }

    private fun checkFreeEmail(email: String, self: Player? = null) {
        if (players.any { it.email.equals(email, true) && it != self }) {
            throw ApiError(409, EMAIL_TAKEN, "This email is already used")
        }
    }

    private fun setFirstname(call: Call): JsonElement {
        val firstname = call.param("firstname").trim()
        if (firstname.isEmpty()) throw ApiError(400, BAD_REQUEST, "Please give a first name")
        call.me.firstname = firstname
        return JsonPrimitive(firstname)
    }

    /** The first call of a day refills the action points to the daily maximum. */
    fun connect(player: Player) {
        if (player.lastConnection == LocalDate.now()) return
        player.lastConnection = LocalDate.now()
        player.actionPoints = maxOf(player.actionPoints, player.maxDailyActionPoints)
        notify(player, "FirstConnectionNotification", JsonObject().apply {
            addProperty("actionPointsNewAmount", player.actionPoints)
            addProperty("maxDailyActionPoints", player.maxDailyActionPoints)
        })
    }

    private fun session(player: Player) = JsonObject().apply {
        add("user", JsonObject().apply {
            addProperty("id", player.id)
            addProperty("firstname", player.firstname)
            addProperty("hasPassword", player.password != null)
            addProperty("hasFacebookId", player.facebookId != null)
            add("authentification", JsonObject().apply { addProperty("email", player.email) })
            add("player", playerJson(player))
        })
        add("userSession", JsonObject().apply {
            addProperty("publicKey", player.publicKey)
            addProperty("privateKey", player.privateKey)
        })
        add("storylineStateList", JsonArray().apply {
            data["storylines"].asJsonObject.keySet().forEach { id ->
                add(JsonObject().apply {
                    addProperty("storylineId", id.toInt())
                    addProperty("started", id.toInt() in player.started)
                })
            }
        })
        add("mainStory", JsonObject())
        add("marketing", JsonArray().apply { add(marketing(player)) })
        add("registration", JsonObject())
    }

    private fun playerJson(player: Player) = JsonObject().apply {
        addProperty("id", player.id)
        addProperty("name", player.firstname)
        addProperty("avatar", player.avatar)
        add("storylinesCurrencies", JsonObject().apply {
            add(MAIN_STORYLINE.toString(), JsonObject().apply {
                addProperty("actionPoints", player.actionPoints)
                addProperty("maxDailyActionPoints", player.maxDailyActionPoints)
                addProperty("bonusActionPoints", player.bonusActionPoints)
            })
        })
    }

    private fun marketing(player: Player) = JsonObject().apply {
        add("storyline", JsonObject().apply { addProperty("id", MAIN_STORYLINE) })
        addProperty("adRewardView", data["adRewardView"].asInt)
        addProperty("freeLevelAmount", data["freeLevelAmount"].asInt)
        addProperty("freeLevel", player.freeLevel)
    }

    // Story: each storyline is a list of episodes, each a list of moments (StoryData JSON)

    private fun storyline(call: Call) = call.params["storyline"]?.toIntOrNull() ?: MAIN_STORYLINE

    private fun episodes(storyline: Int) = (data["storylines"].asJsonObject[storyline.toString()]
        ?: throw ApiError(404, NOT_FOUND, "No storyline $storyline")).asJsonArray

    private fun position(player: Player, storyline: Int) = player.positions.getOrPut(storyline) { intArrayOf(0, 0) }

    private fun moment(player: Player, storyline: Int): JsonObject {
        val (episode, moment) = position(player, storyline)
        val episodeJson = episodes(storyline)[episode].asJsonObject
        return episodeJson["moments"].asJsonArray[moment].asJsonObject.deepCopy().apply {
            add("state", JsonObject().apply { add("episode", episodeInfo(episodeJson)) })
        }
    }

    private fun episodeInfo(episode: JsonObject) = JsonObject().apply {
        listOf("id", "number", "title").forEach { add(it, episode[it]) }
    }

    private fun story(call: Call): JsonElement {
        call.me.started.add(storyline(call))
        return moment(call.me, storyline(call))
    }

    /** Next moment of the episode; the last moment (a NullMoment) stays until episodeStart. */
    private fun advance(call: Call, type: String): JsonElement {
        val storyline = storyline(call)
        val current = moment(call.me, storyline)
        if (current["type"].asString != type) throw ApiError(400, BAD_REQUEST, "Not possible at this moment")
        val position = position(call.me, storyline)
        if (position[1] < episodes(storyline)[position[0]].asJsonObject["moments"].asJsonArray.size() - 1) position[1]++
        return moment(call.me, storyline)
    }

    private fun talk(call: Call): JsonElement {
        val dialogs = moment(call.me, storyline(call))["moment"].asJsonObject["dialogs"]?.asJsonArray ?: JsonArray()
        if (dialogs.none { it.asJsonObject["id"].asInt == call.int("dialogId") }) {
            throw ApiError(400, BAD_REQUEST, "No such answer")
        }
        val price = call.me.dialogPrice
        if (call.me.actionPoints < price) throw ApiError(402, WALLET_EMPTY, "Not enough action points")
        return advance(call, "DialogScene").also { credit(call.me, -price) }
    }

    private fun end(call: Call) = advance(call, "DialogScene")

    private fun move(call: Call): JsonElement {
        val moves = moment(call.me, storyline(call))["moment"].asJsonObject["moves"]?.asJsonArray ?: JsonArray()
        if (moves.none { it.asJsonObject["destinationPlace"].asJsonObject["id"].asInt == call.int("placeId") }) {
            throw ApiError(400, BAD_REQUEST, "No way to this place")
        }
        return advance(call, "Place")
    }

    private fun episodeStart(call: Call): JsonElement {
        val storyline = storyline(call)
        val next = moment(call.me, storyline)["moment"].asJsonObject["nextEpisode"]
        if (next == null || next.isJsonNull) throw ApiError(400, BAD_REQUEST, "No next episode")
        val position = position(call.me, storyline)
        position[0]++
        position[1] = 0
        notify(call.me, "StartEpisodeNotification", JsonObject().apply {
            add("episode", episodeInfo(episodes(storyline)[position[0]].asJsonObject))
        })
        return moment(call.me, storyline)
    }

    private fun startReplay(call: Call): JsonElement {
        val index = episodes(MAIN_STORYLINE).indexOfFirst { it.asJsonObject["id"].asInt == call.int("episodeId") }
        if (index < 0 || index > position(call.me, MAIN_STORYLINE)[0]) throw ApiError(400, BAD_REQUEST, "Episode not reached")
        position(call.me, MAIN_STORYLINE).apply { this[0] = index; this[1] = 0 }
        return JsonNull.INSTANCE
    }

    private fun restart(player: Player, storyline: Int): JsonElement {
        episodes(storyline)
        position(player, storyline).apply { this[0] = 0; this[1] = 0 }
        return JsonNull.INSTANCE
    }

    /** Episodes reached unlock their pictures. */
    private fun unlockedPictures(player: Player) = data["pictures"].asJsonArray.map { it.asJsonObject }.filter { picture ->
        episodes(MAIN_STORYLINE).take(position(player, MAIN_STORYLINE)[0] + 1)
            .any { it.asJsonObject["id"].asInt == picture["episodeId"].asInt }
    }

    private fun pictures(call: Call) = JsonObject().apply {
        add("pictures", JsonArray().apply { unlockedPictures(call.me).forEach { add(it) } })
    }

    private fun album(call: Call) = JsonArray().apply {
        unlockedPictures(call.me).forEach { add(JsonObject().apply { add("picture", it) }) }
    }

    private fun statistics(call: Call) = JsonObject().apply {
        add("oneShots", JsonArray())
        add("chapterDetails", JsonObject().apply {
            val reached = position(call.me, MAIN_STORYLINE)[0]
            episodes(MAIN_STORYLINE).take(reached + 1).forEachIndexed { index, it ->
                val episode = it.asJsonObject
                // id, number, has an illustration, moments, finished, price, title
                add(episode["number"].asString, JsonArray().apply {
                    add(episode["id"]); add(episode["number"])
                    add(data["pictures"].asJsonArray.any { p -> p.asJsonObject["episodeId"] == episode["id"] })
                    add(episode["moments"].asJsonArray.size()); add(index < reached); add(0); add(episode["title"])
                })
            }
        })
    }

    // Wallet, marketing and bank

    private fun credit(player: Player, change: Int) {
        player.actionPoints += change
        notify(player, "ActionPointNotification", JsonObject().apply {
            addProperty("change", change)
            addProperty("newAmount", player.actionPoints)
        })
    }

    private fun freeLevel(call: Call): JsonElement {
        if (!call.me.freeLevel) throw ApiError(400, BAD_REQUEST, "The free level is already taken")
        call.me.freeLevel = false
        credit(call.me, data["freeLevelAmount"].asInt)
        return JsonArray().apply { add(marketing(call.me)) }
    }

    private fun adReward(call: Call): JsonElement {
        credit(call.me, call.int("amount"))
        return JsonPrimitive(call.me.actionPoints)
    }

    private fun product(sku: String) = data["products"].asJsonArray.map { it.asJsonObject }
        .firstOrNull { it["sku"].asString == sku } ?: throw ApiError(404, NOT_FOUND, "No product $sku")

    /** A store purchase the app reports: credits the product, and a bonus during a bank event. */
    private fun transaction(call: Call): JsonElement {
        val player = players.firstOrNull { it.id == call.int("userId") } ?: throw ApiError(404, NOT_FOUND, "No such player")
        val product = product(call.param("sku"))
        call.player = player
        credit(player, product["actionPoints"].asInt)
        val id = ++transactions
        listOf(NEIL_RELEASE, CORONA2).filter { running(it) && product["level"].asInt in levels(it) }.forEach { event ->
            player.pendingBonuses.getOrPut(event) { ArrayList() }.add(JsonObject().apply {
                addProperty("transactionId", id)
                addProperty("created", dates.format(Date()))
                addProperty("productId", product["level"].asInt)
                addProperty("value", product["actionPoints"].asInt / 2)
                addProperty("storylineSlug", "")
            })
            notify(player, data["events"].asJsonObject[event].asJsonObject["pendingNotification"].asString, JsonObject())
        }
        return JsonObject().apply {
            call.params.forEach { (k, v) -> if (k != "publicKey") addProperty(k, v) }
            addProperty("userId", player.id)
            addProperty("token", UUID.randomUUID().toString())
        }
    }

    // Events (Neil release, Corona 2): bonus levels, pending bonuses, crediting one to a vampire

    private const val NEIL_RELEASE = "NeilReleaseBankBonusEventNotification"
    private const val CORONA2 = "ConfinementBankBonusEventNotification"

    private fun running(event: String) = events[event]?.let { dates.parse(it["endDate"].asString).after(Date()) } == true

    private fun levels(event: String) = data["events"].asJsonObject[event].asJsonObject["levels"].asJsonArray.map { it.asInt }

    private fun eventLevels(event: String) = JsonArray().apply { if (running(event)) levels(event).forEach { add(it) } }

    private fun neilLevels(call: Call) = JsonObject().apply {
        add("availableLevels", eventLevels(NEIL_RELEASE))
        addProperty("neilAvailable", !call.me.neilBonusUsed)
    }

    private fun pendingModel(call: Call, event: String) = JsonObject().apply {
        add("pendingBonuses", JsonArray().apply { call.me.pendingBonuses[event]?.forEach { add(it) } })
        add("dates", events[event]?.let { e ->
            JsonObject().apply { addProperty("current", dates.format(Date())); add("limitDate", e["endDate"]) }
        } ?: JsonNull.INSTANCE)
    }

    private fun neilPending(call: Call) = pendingModel(call, NEIL_RELEASE).apply { addProperty("neilBonusUsed", call.me.neilBonusUsed) }

    private fun corona2Pending(call: Call) = pendingModel(call, CORONA2)

    private fun creditBonus(call: Call, event: String): JsonElement {
        val bonuses = call.me.pendingBonuses[event] ?: ArrayList()
        val bonus = bonuses.firstOrNull { it["transactionId"].asInt == call.int("transactionId") }
            ?: throw ApiError(404, NOT_FOUND, "No such bonus")
        bonuses.remove(bonus)
        if (event == NEIL_RELEASE && call.param("targetStorylineSlug") == data["events"].asJsonObject[event].asJsonObject["vampire"].asString) {
            call.me.neilBonusUsed = true
        }
        call.me.bonusActionPoints += bonus["value"].asInt
        notify(call.me, "BonusActionPointNotification", JsonObject().apply { addProperty("newAmount", call.me.bonusActionPoints) })
        return playerJson(call.me)
    }

    // Notifications: one-shot ones per player, events in every answer until their end

    private fun notify(player: Player, type: String, fields: JsonObject) {
        player.notifications.add(fields.deepCopy().apply { addProperty("type", type) })
    }

    /** From GameServer.notify: {type, fields, publicKey}. */
    fun notify(request: JsonObject) {
        val type = request["type"].asString
        val fields = request["fields"].asJsonObject
        if (type.endsWith("EventNotification")) {
            if (!fields.has("endDate")) fields.addProperty("endDate", dates.format(Date(System.currentTimeMillis() + EVENT_DAYS * 86_400_000)))
            events[type] = fields.apply { addProperty("type", type) }
        } else {
            val key = request["publicKey"]?.takeUnless { it.isJsonNull }?.asString
            players.filter { key == null || it.publicKey == key }.forEach { notify(it, type, fields) }
        }
    }

    fun notifications(player: Player?) = JsonArray().apply {
        events.values.filter { running(it["type"].asString) }.forEach { event ->
            add(event.deepCopy().apply { addProperty("currentDate", dates.format(Date())) })
        }
        player?.notifications?.forEach { add(it) }
        player?.notifications?.clear()
    }

    // Assets and pages

    /** Placeholder asset of the extension: content type and bytes (none if unknown). */
    fun asset(extension: String): Pair<String, ByteArray> {
        val asset = data["assets"].asJsonObject[extension]?.asJsonObject ?: return "text/plain" to ByteArray(0)
        return asset["contentType"].asString to GameServer.decode(asset["base64"].asString)
    }

    fun page(name: String) = "<html><body><h1>${data["pages"].asJsonObject[name].asString}</h1></body></html>"
}

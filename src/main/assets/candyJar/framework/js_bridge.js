// The app's bridge for a web or flash-app page: CandyJar.call(func, param, callback) logs the call to the console,
// where the app's chrome client takes it; the app answers through CandyJar._invokeJS (a callback, or an event
// dispatched on the document under its name).
(function () {
  if (window.CandyJar && window.CandyJar.call) return;
  var callbacks = {}, seq = 0, previous = window.CandyJar || {};
  window.CandyJar = {
    bridgeContext: previous.bridgeContext,
    call: function (func, param, callback) {
      var clientId = 'c' + (++seq);
      if (callback) callbacks[clientId] = callback;
      console.log('_CandyJarBridgeMessage:' + JSON.stringify({msgType: 'call', func: func, clientId: clientId,
        originUrl: location.href, param: param || {}}));
    },
    _invokeJS: function (message) {
      var callback = callbacks[message.clientId];
      if (message.msgType === 'callback' && callback) { delete callbacks[message.clientId]; callback(message.param); }
      if (message.msgType === 'event') document.dispatchEvent(new CustomEvent(message.func, {detail: message.param}));
    }
  };
})();

package com.alipay.mobileaix.workflow.engine.execute;

import android.text.TextUtils;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobileaix.workflow.engine.compile.ConditionNode;
import com.alipay.mobileaix.workflow.engine.compile.Graph;
import com.alipay.mobileaix.workflow.engine.compile.Node;
import com.alipay.mobileaix.workflow.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 一个任务流图的执行器
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-mobileaix", ExportJarName = "internalapi", Level = "container", Product = "MaiDecision")
public class Exceutor<T, E> {

	public Graph<T> graph;

	public ProcessListener listener;
	
	// key: Node  value: List of events to handle by such node.
	public Map<Node , List<E>> pendingEvents ;
	
	// Number of events accepted by process().
	public int submittedCount;
	
	// Number of events handed to the listener.
	public int handledCount;
	/**
	 * 构造函数
	 */
	public Exceutor(Graph<T> graph) {
		// Concurrent map because node-finish callbacks and process() may touch it from different
		// threads; each queued list is also locked on its own while read or written.
		pendingEvents = new ConcurrentHashMap<Node , List<E>>();
		this.submittedCount = 0;
		this.handledCount = 0;
		this.graph = graph;
	}

	/**
	 * whether every submitted event has been handled.
	 */
	public final boolean isEmpty(){
		LogUtil.LogI("Exceutor", "empty message,size is " + submittedCount + "  " + handledCount);
		// submittedCount includes queued events, so this is true only once every accepted event
		// reached handleEvent; e.g. 3 accepted, 2 handled gives false.
		return submittedCount == handledCount;
	}
	
	/**
	 * 分发事件
	 * 
	 * @param dealNode
	 * @param event
	 */
	public final void dispatchEvent(Node dealNode, E event) {
		if (listener != null) {
			if (dealNode instanceof ConditionNode) {
				ConditionNode condition = ((ConditionNode) dealNode);				
				// A condition node never receives events itself; its first content and this event
				// pick the branch node, whose queued events and then this event are delivered.
				Node realDealNode = condition.getTargetNodeByBranch(condition.mConditionListener.getBranch(condition.getContents().get(0), event));
				flushPending(realDealNode);
				handledCount++;
				listener.handleEvent(realDealNode.getNodeId(), event);
			} else {
				// Queued events go out first, so the listener sees them before the current event.
				flushPending(dealNode);
				
				String result = dealNode.getNodeId();
				if (listener != null) {
					handledCount++;
					listener.handleEvent(result, event);
				}			
			}
		}
	}

	public final void flushPending(Node node){
		// Dispatch if having pending other events for such node:
		List<E> pending = pendingEvents.get(node);
		if (pending != null) {
			// process() appends under the same lock, so nothing is added to this list while it is
			// being drained.
			synchronized (pending) {
				for (E item : pending) {
					String result = node.getNodeId();
					if (listener != null) {
						handledCount++;
						listener.handleEvent(result, item);
					}
				}
				// Cleared, not removed, so later events for this node reuse the mapped list.
				pending.clear();
			}
		}	
	}
	

	/**
	 * do next after async node done.
	 * 
	 * @param curConditonNode
	 */
	public void executeAfterNodeFinish(Node curConditonNode) {
		LogUtil.LogE("Exceutor", "executeAfterNodeFinish======" + curConditonNode);
		// 如果curNode是个condition,并且已经有事件待处理
		if (curConditonNode.getTargetNode() != null
				&& curConditonNode.getTargetNode() instanceof ConditionNode) {
			ConditionNode currentConditionNode = (ConditionNode) curConditonNode.getTargetNode();
			List<E> waitingForCondition = pendingEvents.get(currentConditionNode);
			
			if(waitingForCondition != null && waitingForCondition.size() > 0){
				String targetNodeKey = currentConditionNode.mConditionListener.getBranch(currentConditionNode.getContents().get(0), waitingForCondition.get(0));
				if(TextUtils.isEmpty(targetNodeKey)){
					LogUtil.LogE("Exceutor", "get branch is null,content is ");
				}
				Node realDealNode = currentConditionNode.getTargetNodeByBranch(targetNodeKey);
				flushPending(realDealNode);
			}else{
				LogUtil.LogI("Exceutor", "branch node waiting content is null");
			}
			
		}else if(curConditonNode.getTargetNode() != null){
			// single target nodes:
			if (curConditonNode.getTargetNode().getDependNode() == curConditonNode) {
				flushPending(curConditonNode.getTargetNode());
			}
			
		}
	}

	/**
	 * 当有节点结束时，通知执行任务
	 * 
	 * @param finishNodeID
	 *            结束的节点ID
	 * @param event
	 *            任务流事件
	 */
	public void onNodeFinish(String finishNodeID, String event , boolean notFinishByError) {
		Node curNode = graph.getNodeById(finishNodeID);
		if (curNode == null) {
			return;
		}
		// A node finishes once; repeated finish reports are ignored.
		if (curNode.isFinish()) {
			LogUtil.LogE("Exceutor", "node has finished======" + curNode);
			return;		
		}
		
		if (curNode.finish(event)) {
			
			if (listener != null) {
				listener.onWorkFlowFinish(isEmpty() , finishNodeID, event);
			}
		}else {
			// dispatch and finish all dealing.
			boolean finishFlow = false;
			// Normal completion with nothing queued for the next node ends the flow; otherwise
			// queued events are flushed.
			if (notFinishByError) {
				Node targetNode = curNode.getTargetNode();  
				if (targetNode != null) {
					List<E> pendingList = this.pendingEvents.get(targetNode);
					if (pendingList == null || pendingList.size() == 0) {
						finishFlow = true;
						if (listener != null) {
							listener.onWorkFlowFinish(isEmpty() , finishNodeID, event);
						}
					}
				}
			}
			
			if (!finishFlow) {
				executeAfterNodeFinish(curNode);
			}		
		}
	}

	/**
	 * Process the data and events input. Excute the next node.
	 * */
	public int process(T t, E event) {
		if (t == null) {
			LogUtil.LogI("Exceutor", "process here t is null====");
			// Return codes: 2003 null input, 2004 no matching node, 1 accepted, whether dispatched
			// or queued.
			return 2003;
		}
		Node curNode = graph.getNode(null , t);
		if (curNode == null) {
			LogUtil.LogI("Exceutor", "process here====" + t + " target node is null ");
			// No node to handle it.
			return 2004;
		}
		
		LogUtil.LogI("Exceutor", "process here====" + t + " target node is  " + curNode);
		// Counted only after a node is found, so rejected input never keeps isEmpty() false.
		this.submittedCount++;
		
		if (curNode.getDependNode() != null) {
			// Immediate dispatch needs the dependency finished, pointing at this node and not an
			// end node; otherwise the event waits for executeAfterNodeFinish.
			boolean canImmediate = curNode.getDependNode().isFinish() && curNode.getDependNode().getTargetNode() == curNode && curNode.getDependNode().isEnd() == false;
			if (canImmediate) {
				dispatchEvent(curNode, event);
			}else {
				// hold the event until the node can handle it
				List<E> pending = null;
				pending = pendingEvents.get(curNode);
				if (pending == null) {
					pending = new ArrayList<E>();
				}
				synchronized (pending) {
					pending.add(event);
				}
				pendingEvents.put(curNode, pending);
			}
		}else {		
			// A node without a dependency runs its content first; canRunSelf() then decides
			// dispatch or queue.
			curNode.runContent(t);
			boolean canDispatch = curNode.canRunSelf();
			if (canDispatch) {
				dispatchEvent(curNode , event);
			}else {
				// hold the event until the node can handle it
				List<E> pending = null;
				pending = pendingEvents.get(curNode);
				if (pending == null) {
					pending = new ArrayList<E>();
				}
				synchronized (pending) {
					pending.add(event);
				}
				pendingEvents.put(curNode, pending);
			}
		}
		return 1;
	}

	/**
	 * 设置处理事件监听器
	 * 
	 * @param listener
	 *            监听器
	 */
	public void setProcessListener(ProcessListener listener) {
		this.listener = listener;
	}
}
